/*
 * Groups independent helper methods that share no fields and never call one another, so they can
 * run in any order. Some print a fixed greeting, some compare later clock readings with a first
 * one, some wrap a checked exception in a RuntimeException, some return a new Date, and the rest
 * only count through ten loop passes.
 */
package com.norretia.fanyi.ui.demo;

import java.util.Date;

public class DummyHelperFive {

    /**
     * The try block always throws, so every call ends in a RuntimeException whose cause is the
     * Exception with message Failed.
     */
    void throwWrappedSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSecond() {
        // Each test below takes its own clock reading; with a first tick of 1000, the first test
        // may read 1000 and the second 1001, so the moving-forward line prints.
        long firstTickTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTickTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTickTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoopThird() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopFourth() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * This method is static and never reads args, so a null array works as well.
     */
    public static void printGreetingFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingSecond(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call returns a separate Date set to the moment it was created.
     */
    Date currentDateFirst() {
        return new Date();
    }

    void idleLoopFifth() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopSixth() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockFirst() {
        long firstTickTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTickTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTickTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateSecond() {
        return new Date();
    }

    Date currentDateThird() {
        return new Date();
    }

    void throwWrappedFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void idleLoopSeventh() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopEighth() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopNinth() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopTenth() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void idleLoopFirst() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopSecond() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
