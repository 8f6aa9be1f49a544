/*
 * Standalone methods with no shared state or required call order. Several always throw a
 * RuntimeException wrapping a checked Exception("Failed"), three print "Hello", some return a new
 * Date for the current time, two compare clock readings, and three run empty loops.
 */
package com.norretia.fanyi.ui.demo2;

import java.util.Date;

public class DemoSuiteOne {
    /**
     * The try always throws, so the catch always runs and the caller gets a RuntimeException whose
     * cause carries the message "Failed".
     */
    void wrapAndThrow() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    /**
     * Each call allocates a new Date, so two results are never the same object even when their
     * times match.
     */
    Date currentDate() { return new Date(); }
    /**
     * The args parameter is never read.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    Date currentTime() { return new Date(); }
    Date currentTimestamp() { return new Date(); }
    void rethrowFailure() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void wrapFailure() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void raiseFailure() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    /**
     * Each comparison reads the clock again, so t1 is tested against two different later readings.
     * With t1 = 1000, reads of 1001 and then 1000 print "Time stood still!". The first branch runs
     * only if the system clock is set back.
     */
    void checkClockOrder() { long t1 = System.currentTimeMillis(); if (System.currentTimeMillis() < t1) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == t1) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void triggerFailure() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    void failWithWrapped() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void checkClockDrift() { long t1 = System.currentTimeMillis(); if (System.currentTimeMillis() < t1) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == t1) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    Date currentInstant() { return new Date(); }
    void throwAndWrap() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void rethrowAsRuntime() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    public static void printHello(String[] args) { System.out.println("Hello"); }
    /**
     * The body is empty, so the loop has no observable effect.
     */
    void spinTenTimes() { for (int i = 0; i < 10; i++) {} }
    void idleTenTimes() { for (int i = 0; i < 10; i++) {} }
    void spinTenMore() { for (int i = 0; i < 10; i++) {} }
}
