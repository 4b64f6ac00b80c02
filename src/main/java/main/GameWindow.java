package main;

import java.util.HashSet;

import javafx.animation.AnimationTimer;
import javafx.application.Application;
import javafx.event.EventHandler;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class GameWindow extends Application {

  //window & board dimensions
  public static final int WIDTH = 1024;
  public static final int HEIGHT = 768;
  public static final int SIZE = 32;
  private GameController game;
  private Scene scene;
  private Group root;


  /**
   * Holds the KeyCode names of keys held down, such as "ENTER". It stays null until
   * prepareActionHandlers runs.
   */
  private static HashSet<String> currentlyActiveKeys;

  @Override
  public void start(Stage primaryStage) throws Exception {
    //establish the game's graphical root
    root = new Group();
    game = new GameController(root);
    //game panel
    scene = new Scene(root, Color.BLACK);

    //configuration for the main window - the title and the scene
    primaryStage.setTitle("dotL");
    primaryStage.setScene(scene);

    playGame(primaryStage);
  }

  //primary method for the running game
  public void playGame(Stage stage) {
    stage.show();

    // Must run before the AnimationTimer starts, so the first tick never sees a null key set.
    prepareActionHandlers(scene);


    new AnimationTimer() {
      // Runs once per frame on the JavaFX thread. tick comes before draw so each frame shows the
      // updated state.
      public void handle(long currentNanoTime) {
        // update the game state
        game.tick();

        // update visuals for everything
        game.draw();
      }
    }.start();
  }

  //returns an active set of keys
  public static HashSet<String> getActiveKeys() {
    return currentlyActiveKeys;
  }


  private static void prepareActionHandlers(Scene scene) {
    currentlyActiveKeys = new HashSet<>();

    scene.setOnKeyPressed(new EventHandler<KeyEvent>() {
      public void handle(KeyEvent event) {
        // Being a set, key auto-repeat adds no duplicate, and a single release clears the key.
        currentlyActiveKeys.add(event.getCode().toString());
      }
    });
    scene.setOnKeyReleased(new EventHandler<KeyEvent>() {
      public void handle(KeyEvent event) {
        currentlyActiveKeys.remove(event.getCode().toString());
      }
    });



  }

  public static void main(String[] args) {
    launch(args);
  }

}
