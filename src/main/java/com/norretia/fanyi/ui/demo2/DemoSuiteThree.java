/*
 * Unrelated standalone methods sharing no state. Many print "Hello" and ignore args, several wrap
 * a thrown Exception("Failed") in a RuntimeException, and some return a Date for the current
 * moment. One compares clock readings and one runs an empty loop.
 */
package com.norretia.fanyi.ui.demo2;

import java.util.Date;

public class DemoSuiteThree {
    public static void sayHelloWorld(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Always completes abruptly: the caller sees a RuntimeException, and its getCause() returns
     * the original Exception with message "Failed".
     */
    void throwAndWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Returns the current time with millisecond precision, so calls made close together may hold
     * equal times.
     */
    Date dateNow() {
        return new Date();
    }
    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The catch variable has a different name, but the behaviour is the same as the other wrapping
     * methods: always a RuntimeException caused by "Failed".
     */
    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception outer) {
            throw new RuntimeException(outer);
        }
    }
    void raiseChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    Date dateToday() {
        return new Date();
    }
    public static void greetGuest(String[] args) {
        System.out.println("Hello");
    }
    void failChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date dateStamp() {
        return new Date();
    }
    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * The clock is read three separate times. The first branch needs the clock to go backwards.
     * The second needs the third read to equal t1, for example t1 = 500 with later reads 500 and
     * 500. Otherwise it prints that time moved forward.
     */
    void checkClockSpread() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void throwCaught() {
        try {
            throw new Exception("Failed");
        } catch (Exception thrown) {
            throw new RuntimeException(thrown);
        }
    }
    /**
     * Static, so it can be called without an instance; it prints the same "Hello" line whatever
     * args holds.
     */
    public static void greetVisitor(String[] args) {
        System.out.println("Hello");
    }
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloOnce(String[] args) {
        System.out.println("Hello");
    }
    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }
    public static void announceGreeting(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Counts i from 0 to 9 with an empty body and returns nothing.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
