/*
 * Owns the canvas and the frame-by-frame flow: while the splash screen is running, tick and draw
 * go to it. On the frame it ends, the controller creates the match, and from then on both calls go
 * to the match. The match is held statically so other code can reach it through getGame, which
 * returns null until the splash ends. playSound keeps a shared cache of clips keyed by resource
 * path.
 */
package main;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.Group;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.media.AudioClip;

/**
 * Owns the canvas. It runs the title screen until ENTER ends it, then the match.
 */
public class GameController {
  private static DefaultMode game;
  private static Map<String, AudioClip> sounds = new HashMap<>();
  private GraphicsContext gc;
  private SplashScreen splash;

  public GameController(Group root) {
    // The scene takes its size from this canvas.
    Canvas canvas = new Canvas(GameWindow.WIDTH, GameWindow.HEIGHT);
    root.getChildren().add(canvas);
    gc = canvas.getGraphicsContext2D();
    splash = new SplashScreen();
  }

  public static DefaultMode getGame() {
    return game;
  }

  public void tick() {
    if(splash.isSplashScreenRunning()) {
      splash.tick();
      // The match and its countdown begin on the frame that ENTER ends the splash.
      if(!splash.isSplashScreenRunning()) {
        game = new DefaultMode();
      }
    } else {
      // Safe to call only after the splash has ended, because game is null until then.
      game.tick();
    }
  }

  public void draw() {
    if(splash.isSplashScreenRunning()) {
      splash.draw(gc);
    } else {
      game.draw(gc);
    }
  }

  /**
   * Plays a classpath sound. A machine with no sound card stays silent rather than stopping the
   * game.
   */
  public static void playSound(String file) {
    // A missing resource makes getResource return null, and the resulting exception is caught here
    // too. A failed load stores nothing, so it is tried again on every play.
    try {
      // Each file is loaded once, on its first play.
      sounds.computeIfAbsent(file, f -> new AudioClip(GameController.class.getResource(f).toExternalForm())).play();
    } catch(Exception e) {
      // Without sound the game goes on.
    }
  }
}
