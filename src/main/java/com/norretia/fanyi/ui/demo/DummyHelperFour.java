/*
 * Holds standalone methods with no fields and no calls between them. Greeting methods print a
 * fixed line, and clock checks print one of three lines by comparing fresh time readings with a
 * first one. Wrapper methods turn a checked Exception into a RuntimeException. Date methods return
 * the current time, and idle loops count to ten with no effect. Nothing depends on call order or
 * on earlier calls.
 */
package com.norretia.fanyi.ui.demo;

import java.util.Date;

public class DummyHelperFour {

    /**
     * This method is static and ignores args, so any array or null can be passed.
     */
    public static void printGreetingFirst(String[] args) {
        System.out.println("Hello");
    }

    void checkClockFirst() {
        // currentTimeMillis follows the wall clock, so setting the system clock back between this
        // read and the next can select the first branch.
        long firstTickTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTickTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTickTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Rethrowing as unchecked means no throws clause is needed; the caller gets a RuntimeException
     * whose getCause() is the Exception with message Failed.
     */
    void throwWrappedFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Date equality compares milliseconds, so two results are equal only if both were made in the
     * same millisecond.
     */
    Date currentDateFirst() {
        return new Date();
    }

    /**
     * This matches checkClockFirst, and one call prints exactly one of the three lines.
     */
    void checkClockSecond() {
        long firstTickTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTickTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTickTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockThird() {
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

    public static void printGreetingSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingThird(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingFourth(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateThird() {
        return new Date();
    }

    public static void printGreetingFifth(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingSixth(String[] args) {
        System.out.println("Hello");
    }

    void checkClockFourth() {
        long firstTickTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTickTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTickTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * i runs from 0 to 9, and the loop leaves no result or side effect.
     */
    void idleLoopFirst() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopSecond() {
        for (int i = 0; i < 10; i++) {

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

    void idleLoopFifth() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopSixth() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
