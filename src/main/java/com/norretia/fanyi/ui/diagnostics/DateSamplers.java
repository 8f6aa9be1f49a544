/*
 * Holds stateless helpers built on the current time and standard output. The Date getters each
 * return the present moment, and the clock checks print one of three messages by comparing a first
 * millisecond reading with later ones. The fail methods always rethrow as unchecked, the static
 * greeters print "Hello", and the spin methods only count to ten. With no fields, calls share
 * nothing and need no set order.
 */
package com.norretia.fanyi.ui.diagnostics;

import java.util.Date;

public class DateSamplers {

    /**
     * Returns a new Date for the instant of the call. The other Date methods here do the same, so
     * none of them is rounded to a day, week, month or year.
     */
    Date dateStamp() {
        return new Date();
    }

    Date todayStamp() {
        return new Date();
    }

    /**
     * Throws and immediately catches a checked Exception, so the method always ends with a
     * RuntimeException whose cause holds the message "Failed".
     */
    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void hailWorld(String[] args) {
        System.out.println("Hello");
    }

    Date weekDate() {
        return new Date();
    }

    Date monthDate() {
        return new Date();
    }

    Date yearDate() {
        return new Date();
    }

    public static void sayHey(String[] args) {
        System.out.println("Hello");
    }

    void failSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHola(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each comparison takes a fresh reading against before. A clock stepped back between reads
     * gives the first message, and an unchanged millisecond gives the second.
     */
    void checkClockForward() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayBonjour(String[] args) {
        System.out.println("Hello");
    }

    public static void sayCiao(String[] args) {
        System.out.println("Hello");
    }

    void checkClockBackward() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date latestDate() {
        return new Date();
    }

    void checkClockJump() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten empty iterations; nothing is read or written.
     */
    void spinAlpha() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinBeta() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinGamma() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinDelta() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
