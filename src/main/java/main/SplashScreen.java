/*
 * Runs the title screen: four coloured balls bounce behind a logo and a blinking start prompt
 * until ENTER is pressed. Each tick polls the keys, moves the balls and advances the blink timer,
 * and draw paints the current state. Both stop doing anything once running turns false.
 */
package main;

import entity.Ball;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.VPos;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;

public class SplashScreen {
  private boolean running;
  private int size;
  private List<Ball> balls = new ArrayList<>();
  private long timeSinceLastInput;
  private Timer blinker = new Timer();

  public SplashScreen() {
    timeSinceLastInput = 0;
    size = 48;
    running = true;
    // Each ball starts near a different corner with its own velocity, and the loop below gives all
    // four size 48.
    balls.add(new Ball(0, 0, 10, 10, Color.web("c83737")));

    balls.add(new Ball(GameWindow.WIDTH - size, size*2, -10, 6, Color.web("00aad4")));

    balls.add(new Ball(256, GameWindow.HEIGHT - size, 8, -10, Color.web("ff6600")));

    balls.add(new Ball((GameWindow.WIDTH - size), (GameWindow.HEIGHT - size - 48), -10, -9, Color.web("008000")));

    for(int i = 0; i < balls.size(); i++) {
      balls.get(i).setSize(size);
    }
  }

  public boolean isSplashScreenRunning() {
    return running;
  }

  public void tick() {
    if(running) { //use a boolean to check if the splash is running
      checkKeys();
      //if it is...
      for(Ball ball : balls) { //make the balls bounce around
        ball.update();
      }
      // Toggles the prompt's visibility every 800 ms.
      blinker.blinkGen(800);
    }
  }

  public void draw(GraphicsContext gc) {
    if(running) {
      gc.setFill(Color.web("f9f9f9"));
      gc.fillRect(0, 0, GameWindow.WIDTH, GameWindow.HEIGHT);
      for(Ball ball : balls) {
        ball.draw(gc);
      }
      gc.setFill(Color.BLACK);
      gc.fillOval(432, 243, 64, 64);
      gc.fillRect(528, 99, 48, 208);
      gc.setTextAlign(TextAlignment.CENTER);
      gc.setTextBaseline(VPos.CENTER);
      gc.setFont(Font.font ("Arial", FontWeight.BOLD, 48));
      gc.fillText("(dot)L", GameWindow.WIDTH/2, 363);
      if(blinker.checkBlink()) {
        gc.setFont(Font.font ("Arial", FontWeight.BOLD, 32));
        gc.fillText("Press ENTER To Start", GameWindow.WIDTH/2, 576);
      }
    }
  }

  private void checkKeys(){
    if(GameWindow.getActiveKeys().contains("ENTER")) {
      // Ignores presses within 250 ms of the last accepted one. timeSinceLastInput starts at 0, so
      // the first press always counts. Nothing shown sets running back to true.
      if((System.currentTimeMillis() - timeSinceLastInput) > 250) {
        timeSinceLastInput = System.currentTimeMillis();
        running = false;
      }

    }
  }
}
