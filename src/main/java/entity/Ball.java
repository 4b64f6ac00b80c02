/*
 * Moves a circular ball a fixed number of pixels per update, bouncing it off the window edges with
 * a sound and off rectangles through registerHit. update handles the window bounds and then
 * applies the velocity. registerHit tests the step the next update would take against one
 * rectangle, and on a hit only flips the velocity and snaps the ball beside it. draw paints the
 * circle at the stored top-left corner.
 */
package entity;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import main.GameController;
import main.GameWindow;

public class Ball {
    /**
     * x and y are the top-left corner of the ball's bounding square; dx and dy are the pixels
     * added to them on each update.
     */
    private double x, y, dx, dy; //current coordinates of the ball and velocity
    private int size; //size of the sides of the ball which is a circle
    private Color c; //colour of the ball
    /**
     * registerHit writes the snapped position here so that both axis tests read the unchanged x
     * and y, then copies it back.
     */
    private double xtemp, ytemp; //x and y coordinates when checking for collision

    public Ball() {
        x = 0;
        y = 0;
        dx = 0;
        dy = 0;
        size = 0;
        c = Color.TRANSPARENT;
    }

    public Ball(int x, int y, int dx, int dy, Color c) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.c = c;
        size = 24;
    }

    public void setColour(Color c) {
        this.c = c;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setXPos(int x) {
        if (x >= 0 && x < GameWindow.WIDTH - size)
            this.x = x;
    }

    public void setYPos(int y) {
        if (y >= 0 && y < GameWindow.HEIGHT - size)
            this.y = y;
    }

    public double getXPos() {
        return x;
    }

    public double getYPos() {
        return y;
    }

    public double getSize() {
        return size;
    }

    public void setXVelocity(int dX) {
        dx = dX;
    }

    public void setYVelocity(int dY) {
        dy = dY;
    }

    public double getXVelocity() {
        return dx;
    }

    public double getYVelocity() {
        return dy;
    }

    public Color getColor() {
        return c;
    }

    public void update() {
        // Edges are tested against the next position; on contact the ball is pinned to the edge
        // and the velocity negated before moving. Example: x = 5, dx = -8 gives -3, so x becomes
        // 0, dx becomes 8, then x ends at 8.
        if (x + dx <= 0) { //change direction after hitting left side
            GameController.playSound("/b.wav");
            x = 0;
            dx = -dx;
        } else if (x + dx >= GameWindow.WIDTH - size) { //right side
            GameController.playSound("/b.wav");
            x = GameWindow.WIDTH - size;
            dx = -dx;
        }
        if (y + dy <= 0) {//top side
            GameController.playSound("/b.wav");
            y = 0;
            dy = -dy;
        } else if (y + dy >= GameWindow.HEIGHT - size) { //bottom side
            GameController.playSound("/b.wav");
            y = GameWindow.HEIGHT - size;
            dy = -dy;
        }
        //update position
        x = x + dx;
        y = y + dy;
    }

    public Boolean registerHit(Rectangle hitBox) { //check if hits another entity and change it's position and direction
        Boolean isHit = false;
        xtemp = x;
        ytemp = y;
        // Only the side the ball moves toward is checked: the spans must overlap, the ball must
        // lie wholly before the edge, and the next step must reach it. Example: left edge 100,
        // size 24, x = 70, dx = 8 gives 94 <= 100 and 102 >= 100, so dx becomes -8 and x becomes
        // 75.
        if (dx > 0) {
            if (y + size >= (int)hitBox.getY() && y <= (int)(hitBox.getY() + hitBox.getHeight()) && x + size <= (int)hitBox.getX() && (x + dx + size >= (int)hitBox.getX())) {
                isHit = true;
                dx = -dx;
                xtemp = (int)(hitBox.getX() - 1 - size);
            }
        } else if (dx < 0) {
            if (y + size >= (int)hitBox.getY() && y <= (int)(hitBox.getY() + hitBox.getHeight()) && x >= (int)(hitBox.getX() + hitBox.getWidth()) && (x + dx <= (int)(hitBox.getX() + hitBox.getWidth()))) {
                isHit = true;
                dx = -dx;
                xtemp = (int)(hitBox.getX() + hitBox.getWidth() + 1);
            }
        }
        if (dy > 0) {
            if (x + size >= (int)hitBox.getX() && x <= (int)(hitBox.getX() + hitBox.getWidth()) && (y + size <= hitBox.getY()) && (y + dy + size >= (int)hitBox.getY())) {
                isHit = true;
                dy = -dy;
                ytemp = (int)(hitBox.getY() - 1 - size);
            }
        } else if (dy < 0) {
            if (x + size >= (int)hitBox.getX() && x <= (int)(hitBox.getX() + hitBox.getWidth()) && (y >= (int)(hitBox.getY() + hitBox.getHeight())) && (y + dy <= (int)(hitBox.getY() + hitBox.getHeight()))) {
                isHit = true;
                dy = -dy;
                ytemp = (int)(hitBox.getY() + hitBox.getHeight() + 1);
            }
        }
        // Without a hit the position is left unchanged; this method never applies the velocity.
        x = xtemp;
        y = ytemp;
        return isHit;
    }

    public void draw(GraphicsContext gc) {
        gc.setFill(c);
        gc.fillOval(x, y, size, size);
    }

}
