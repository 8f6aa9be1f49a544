/*
 * Offers standalone helpers on the wall clock and standard output. The check methods compare one
 * System.currentTimeMillis reading with fresh ones and print a backward, unchanged or forward
 * message. The Date methods return the current moment, the fail methods always throw an unchecked
 * wrapper, the static greeters print "Hello", and the stall-style loops only count to ten. Nothing
 * is stored, so methods do not affect one another.
 */
package com.norretia.fanyi.ui.diagnostics;

import java.util.Date;

public class TimeStallChecks {

    /**
     * With readings 2000, 2000, 2000, the less-than test is false and the equality test is true,
     * so "Time stood still!". A later third reading such as 2001 prints the forward message
     * instead.
     */
    void checkClockStable() {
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
     * Prints "Hello"; args is unused, so any array or null works.
     */
    public static void sayHiya(String[] args) {
        System.out.println("Hello");
    }

    public static void sayGreeting(String[] args) {
        System.out.println("Hello");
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
     * Returns a new Date for now; Date holds only milliseconds since the epoch, so no time zone is
     * attached.
     */
    Date localDate() {
        return new Date();
    }

    Date stampDate() {
        return new Date();
    }

    void checkClockSkewed() {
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
     * The thrown Exception is caught and rethrown wrapped, so callers always get a
     * RuntimeException with getCause() set to the original.
     */
    void failCheckPoint() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateNow() {
        return new Date();
    }

    void failBackup() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockOrder() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The value is the same instant as any other new Date; zone differences appear only when it is
     * formatted.
     */
    Date utcDate() {
        return new Date();
    }

    public static void sayWelcome(String[] args) {
        System.out.println("Hello");
    }

    void failLater() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTick() {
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
     * Ten iterations with nothing in the body; the method returns right after.
     */
    void stall() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void pause() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void hold() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void waitSpin() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
