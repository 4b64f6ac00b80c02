/*
 * Counts down a fixed delay and, separately, toggles a blink flag on a millisecond period.
 * setRandom picks the delay, reset restarts it, and checkTimer polls it.
 */
package main;

public class Timer {
  private long timeToCount;
  private long targetTime = 0;
  private long currentTime = 0;
  private long delta = 0;
  private long lastBlink;
  private boolean blink;


  public void setRandom(int range) {
    // Truncation gives 0 to range-1 half-second steps; range 4 yields 0, 500, 1000 or 1500 ms.
    timeToCount = ((long) (Math.random() * (range)) * 500);
    targetTime = System.currentTimeMillis() + timeToCount;
    currentTime = System.currentTimeMillis();
  }

  public void reset() {
    targetTime = System.currentTimeMillis() + timeToCount;
    currentTime = System.currentTimeMillis();
  }

  public boolean checkTimer() {
    currentTime = System.currentTimeMillis();

    delta = targetTime - currentTime;

    if(delta > 0) {
      return false;
    } else {
      // Stays true after expiry until reset is called.
      return true;
    }


  }

  public void blinkGen(int millis) {
    // lastBlink starts at 0, so the first call turns blink on; later calls flip it after each full
    // period.
    if(((System.currentTimeMillis() - lastBlink) > millis) && (!blink)) {
      lastBlink = System.currentTimeMillis();
      blink = true;
    } else if(((System.currentTimeMillis() - lastBlink) > millis) && (blink)) {
      lastBlink = System.currentTimeMillis();
      blink = false;
    }
  }

  public boolean checkBlink() {
    return blink;
  }


}
