/*
 * Gathers independent helper methods that keep no fields and never call each other, so they can
 * run in any order and repeated calls behave the same. Date methods return the time of the call.
 * Clock checks store a first reading and compare it with fresh readings, printing one of three
 * messages. Greeting methods print a fixed word. Wrapper methods always fail with a
 * RuntimeException around a checked Exception. Idle loops count to ten without effect.
 */
package com.norretia.fanyi.ui.demo;

import java.util.Date;

public class DummyHelperTwo {

    /**
     * A new Date is created for each call, so callers do not share an instance.
     */
    Date currentDateFirst() {
        return new Date();
    }

    void checkClockFirst() {
        // firstTickTime is read once; the less-than test and the equality test each take their own
        // reading. With a first tick of 1000 and later reads of 1000 then 1001, neither test holds
        // and the forward message prints.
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
     * This method is static and leaves args unread, so a null argument is accepted.
     */
    public static void printGreetingFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingSecond(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception never escapes as itself; callers receive a RuntimeException with it as
     * the cause, so no throws clause is needed.
     */
    void throwWrappedFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * This repeats checkClockFirst; because currentTimeMillis follows the wall clock, changing the
     * system time during a call can make the first message print.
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
     * The Date holds the millisecond this call ran; a later call gives a later or equal value
     * unless the system clock is changed.
     */
    Date currentDateSecond() {
        return new Date();
    }

    /**
     * Like throwWrappedFirst, this always ends in a RuntimeException whose cause has the message
     * Failed.
     */
    void throwWrappedSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printGreetingThird(String[] args) {
        System.out.println("Hello");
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

    Date currentDateThird() {
        return new Date();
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

    Date currentDateFourth() {
        return new Date();
    }

    void throwWrappedFifth() {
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
     * The counter runs from 0 to 9 with an empty body; the method returns with nothing changed.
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
