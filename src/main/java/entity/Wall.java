/*
 * Represents a square block of side GameWindow.SIZE owned by player 0 to 4 and coloured by its
 * owner, which can be marked destroyed and restored with reset. draw and getHitBox do not read the
 * destroyed flag; isDestroyed reports it separately.
 */
package entity;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import main.GameWindow;

public class Wall {
    private int x, y; //position at top left hand corner
    private int size; //size of sides
    private int player; //player that this wall corresponds to
    /**
     * Set by destroy and cleared by reset; nothing else changes it.
     */
    private boolean isDestroyed; //checks if the wall has been destroyed
    private Color c; //colour
    public Wall() {
        x = 0;
        y = 0;
        size = 0;
        isDestroyed = false;
        player = 0;
        c = Color.TRANSPARENT;
    }

    public Wall(int x, int y, int player) {
        this.x = x;
        this.y = y;
        isDestroyed = false;
        // The side length is taken from GameWindow.SIZE, not passed in, so all walls built this
        // way share one size.
        size = GameWindow.SIZE;
        this.player = player;

        // Player 0 draws black; players 1 to 4 each get a distinct colour.
        switch (player) {
            case 0:
                c = Color.BLACK;
                break;
            case 1:
                c = Color.web("782121");
                break;
            case 2:
                c = Color.web("006680");
                break;
            case 3:
                c = Color.web("d45500");
                break;
            case 4:
                c = Color.web("225500");
                break;
        }
    }

    public void setXPos(int x) {
        this.x = x;
    }

    public void setYPos(int y) {
        this.y = y;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public int getPlayer() {
        return player;
    }

    public void destroy() {
        isDestroyed = true;
    }

    public void reset() {
        isDestroyed = false;
    }

    public int getXPos() {
        return x;
    }

    public int getYPos() {
        return y;
    }

    public int getSize() {
        return size;
    }

    public void draw(GraphicsContext gc) {
        gc.setFill(c);
        gc.fillRect(x, y, size, size);
    }

    /**
     * Returns a fresh Rectangle on each call, matching the square that draw paints.
     */
    public Rectangle getHitBox() { //used for detecting collisions between entities
        return new Rectangle(x, y, size, size);
    }
}
