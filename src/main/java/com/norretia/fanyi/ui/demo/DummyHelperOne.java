/*
 * Provides independent helper methods with no fields and no calls between them, so any call order
 * gives the same behaviour. The clock checks compare a first time reading with later ones and
 * print one of three lines. The wrapping methods always fail with a RuntimeException around a
 * checked Exception. The greeting methods print a fixed word, the date methods return the current
 * time, and the loop method counts to ten without doing anything else.
 */
package com.norretia.fanyi.ui.demo;

import java.util.Date;

public class DummyHelperOne {

    void checkClockFirst() {
        // Later readings are taken separately for each test: with a first tick of 1000, the
        // less-than test might read 1000 and fail, and the equality test might read 1001 and fail
        // too, so the last line prints even though time stood still at the first comparison.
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
     * The catch block runs on every call because the try block throws without condition; the
     * message Failed travels as the cause.
     */
    void throwWrappedFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * This behaves like checkClockFirst: the printed line depends only on the timing of the three
     * clock reads, not on any state.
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

    /**
     * This is the same wrapping as throwWrappedFirst; a caller must handle RuntimeException, not
     * the checked Exception.
     */
    void throwWrappedSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The args array is never read, so a null or empty array makes no difference.
     */
    public static void printGreetingFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingSecond(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    public static void printGreetingThird(String[] args) {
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

    public static void printGreetingFourth(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSixth() {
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
     * Each call returns a separate Date set to the moment it was created, so results from two
     * calls need not be equal.
     */
    Date currentDateFirst() {
        return new Date();
    }

    void throwWrappedFifth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printGreetingFifth(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateSecond() {
        return new Date();
    }

    void checkClockFifth() {
        long firstTickTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTickTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTickTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreetingSixth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * i counts from 0 to 9 with an empty body, so the method returns with nothing changed.
     */
    void idleLoop() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
