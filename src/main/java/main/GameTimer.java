/*
 * Drives two on-screen clocks and a pause overlay. Mode 1 is a short pre-game countdown, and mode
 * 2 is a match clock counting down a given number of seconds. The start methods set targetTime,
 * checkTimer refreshes currentTime and reports expiry, and draw turns the gap between the two into
 * text. Pausing stores the remaining gap and marks targetTime with -1 until startTimer rebuilds
 * it.
 */
package main;

import javafx.geometry.VPos;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

public class GameTimer {
  private long currentTime = 0;
  private long targetTime = 0;
  private long sec = 0;
  private long mins = 0;
  private long delta;
  private long timeRemaining;
  private boolean paused = false;
  /**
   * Set to 1 by beginGame and 2 by setTimeRemaining. It is 0 until either is called, and then draw
   * shows nothing unless paused.
   */
  private int mode;
  private Color textColor;
  private String timeLeft;

  public void beginGame() {
    mode = 1;
    // Four seconds: the countdown starts at 4 and shows GO! for the last second.
    targetTime = System.currentTimeMillis() + 4000;
    currentTime  = System.currentTimeMillis();
    paused = false;
  }

  public void setTimeRemaining(int seconds) {
    mode = 2;
    targetTime = System.currentTimeMillis() + (seconds * 1000);
    currentTime = System.currentTimeMillis();
    paused = false;
  }

  public void pauseTimer() {
    // Uses currentTime from the last checkTimer or draw call, so the saved remainder is only as
    // fresh as that call.
    timeRemaining = targetTime - currentTime;
    // The -1 makes checkTimer report false for the whole pause.
    targetTime = -1;
    paused = true;
  }

  public void startTimer() {
    currentTime = System.currentTimeMillis();
    // Pushes the target forward by the paused span, so time spent paused is not counted.
    targetTime = currentTime + timeRemaining;
    paused = false;
  }

  /**
   * Returns true once the target is reached or passed, and false while time remains or while
   * paused.
   */
  public boolean checkTimer() {
    currentTime = System.currentTimeMillis();

    delta = targetTime - currentTime;
    if(targetTime != -1) {

      if(delta > 0) {
        return false;
      } else {

        return true;
      }
    } else {

      return false;
    }
  }

  public void setTheme(String theme) {
    if("Light".equals(theme)) {
      textColor = Color.BLACK;
    } else {
      textColor = Color.WHITE;
    }

  }

  public void draw(GraphicsContext gc) {

    if(paused) {
      gc.setFont(Font.font("Arial", 48));
      gc.setFill(textColor);
      gc.setTextAlign(TextAlignment.CENTER);
      gc.setTextBaseline(VPos.CENTER);
      gc.fillText("PAUSED", GameWindow.WIDTH/2, GameWindow.HEIGHT/2);
      gc.setFont(Font.font("Arial", 24));
      gc.fillText("Press P to unpause", GameWindow.WIDTH/2, GameWindow.HEIGHT/2 + 56);
    } else if(mode == 1){

      // Mode 1 never refreshes currentTime here, so the digit advances only as checkTimer is
      // called. With 2500 ms left, sec is 2; below 1000 ms it is 0 and GO! is shown.
      sec = (targetTime - currentTime) / 1000;
      mins = sec / 60;
      sec -= mins * 60;

      if(sec > 0) {
        timeLeft = Long.toString(sec);
      } else {
        timeLeft = "GO!";
      }

      gc.setFont(Font.font("Arial", 60));
      gc.setFill(textColor);
      gc.setTextAlign(TextAlignment.CENTER);
      gc.setTextBaseline(VPos.CENTER);
      gc.fillText(timeLeft, GameWindow.WIDTH/2, GameWindow.HEIGHT/2);

    } else if(mode == 2) {

      // sec still holds the previous frame's value, so currentTime is refreshed only after a frame
      // that showed zero seconds.
      if(sec == 0) {
        currentTime = System.currentTimeMillis();
      }

      sec = (targetTime - currentTime) / 1000;
      mins = sec / 60;
      // For example, 65000 ms left gives sec 65, then mins 1 and sec 5, drawn below as 1:05.
      sec -= mins * 60;



      // Expiry is checked before a finished game, and both replace the clock with a restart
      // prompt.
      if(currentTime > targetTime) {
        gc.setFont(Font.font("Arial", 48));
        gc.setFill(textColor);
        gc.setTextAlign(TextAlignment.CENTER);
        gc.setTextBaseline(VPos.CENTER);
        gc.fillText("TIME'S UP!", GameWindow.WIDTH/2, GameWindow.HEIGHT/2);
        gc.setFont(Font.font("Arial", 24));
        gc.fillText("Press ENTER To Restart", GameWindow.WIDTH/2, GameWindow.HEIGHT/2 + 128);
      } else if(!GameController.getGame().isGameRunning()) {
        gc.setFont(Font.font("Arial", 48));
        gc.setFill(textColor);
        gc.setTextAlign(TextAlignment.CENTER);
        gc.setTextBaseline(VPos.CENTER);
        gc.fillText("Player " + GameController.getGame().getWinner() + " wins!", GameWindow.WIDTH/2, GameWindow.HEIGHT/2);
        gc.setFont(Font.font("Arial", 24));
        gc.fillText("Press ENTER To Restart", GameWindow.WIDTH/2, GameWindow.HEIGHT/2 + 128);
      } else {
        if(sec < 10) {
          timeLeft = mins + ":" + "0" + sec;
        } else {
          timeLeft = mins + ":" + sec;
        }

        gc.setFont(Font.font("Arial", 60));
        gc.setFill(textColor);
        gc.setTextAlign(TextAlignment.CENTER);
        gc.setTextBaseline(VPos.CENTER);
        gc.fillText(timeLeft, GameWindow.WIDTH/2, GameWindow.HEIGHT/2);

      }

    }

  }

}
