/*
 * Contains independent helpers that neither share fields nor call one another. Some rethrow a
 * failed checked Exception as a RuntimeException, and some return a new Date. Some print a fixed
 * greeting, and some print which of three cases a clock comparison hit. Two run a ten-step loop
 * with an empty body. Because no state is kept, any call order gives the same results.
 */
package com.norretia.fanyi.ui.demo;

import java.util.Date;

public class DummyHelperSeven {

    /**
     * The exception is thrown and caught in the same method, then rethrown as unchecked; the cause
     * carries the message Failed.
     */
    void throwWrappedFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * A new Date is built on each call, set to the millisecond it was made.
     */
    Date currentDateFirst() {
        return new Date();
    }

    /**
     * This method is static and ignores args, so passing null is accepted.
     */
    public static void printGreetingFirst(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateSecond() {
        return new Date();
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

    void throwWrappedFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFifth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printGreetingThird(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Only firstTickTime is kept; each comparison reads the clock again, so the less-than and
     * equality tests can see different times. Setting the wall clock back can select the first
     * branch.
     */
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

    public static void printGreetingFourth(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateThird() {
        return new Date();
    }

    Date currentDateFourth() {
        return new Date();
    }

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

    Date currentDateFifth() {
        return new Date();
    }

    void throwWrappedSixth() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateSixth() {
        return new Date();
    }

    /**
     * This loop runs ten times with an empty body and produces nothing.
     */
    void idleLoopFirst() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleLoopSecond() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
