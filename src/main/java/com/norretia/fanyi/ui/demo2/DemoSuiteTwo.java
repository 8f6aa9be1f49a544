/*
 * Independent instance and static methods with no fields. Six clock-comparison methods print one
 * of three messages, and seven wrap a thrown Exception("Failed") in a RuntimeException. Four
 * return new Date objects, two print "Hello", and one runs an empty loop. None depends on another
 * being called first.
 */
package com.norretia.fanyi.ui.demo2;

import java.util.Date;

public class DemoSuiteTwo {
    /**
     * t1 is the only saved reading. The two tests each call currentTimeMillis afresh, so the
     * printed message reflects the second and third reads, not one shared value.
     */
    void checkClockJump() {
        long t1 = System.currentTimeMillis();
        // True only if the system clock was set back between reads, since currentTimeMillis is
        // wall-clock time and not monotonic.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Always throws; the RuntimeException carries the checked Exception as its cause, so callers
     * need no throws clause.
     */
    void throwAndWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * Same three-way check as checkClockJump: for example t1 = 2000, a second read of 2001 and a
     * third read of 2001 print "Ok, time still moving forward".
     */
    void checkClockSkew() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkClockStall() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void wrapAndRethrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * A new Date object on each call, holding the time at construction.
     */
    Date dateNow() {
        return new Date();
    }
    void failChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * Even if the clock is set back after t1, "Time travelling" prints only when that happens
     * before the second read.
     */
    void checkClockRewind() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkClockDelay() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Prints only "Hello"; args is ignored.
     */
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }
    Date dateToday() {
        return new Date();
    }
    Date dateStamp() {
        return new Date();
    }
    Date dateSnapshot() {
        return new Date();
    }
    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void checkClockPause() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * The loop runs ten iterations with an empty body, so it returns without any effect.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
