/*
 * Moves one player's paddle along an L-shaped track built from a horizontal and a vertical
 * rectangle, with one layout per player. pos records the distance travelled and is advanced by dx
 * in update. update derives the offsets x and y from the track segment, then resizes the two
 * rectangles so the paddle slides along one arm, wraps the bend, or sits on the other arm.
 * keyPressed only sets the sign of dx before calling update, and reset restores the starting
 * layout that the constructor also uses.
 */
package entity;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import main.GameWindow;

public class Paddle {
    /**
     * dx is the signed step in pixels per update; its magnitude stays 8 and only keyPressed flips
     * its sign.
     */
    private int width, height, dx, pos, player; //pos is the number of pixels travelled along the track
    private Color c;
    /**
     * x and y are offsets along the horizontal and vertical arms, not screen coordinates; update
     * turns them into rectangle positions per player.
     */
    private double x = 0, y = 0; //coordinates of the paddle along its track
    private Rectangle vert = new Rectangle();
    private Rectangle hori = new Rectangle();
    /**
     * Copy of GameWindow.SIZE taken in the parameterised constructor; the default constructor
     * leaves it 0.
     */
    private int size;

    public Paddle() {
        player = 0;
        dx = 0;
        width = 0;
        height = 0;
        c = Color.TRANSPARENT;
    }

    public Paddle(int x, int y, int player) {
        size = GameWindow.SIZE;
        this.player = player;
        dx = 8;
        // The paddle is three times GameWindow.SIZE long and half of it thick, rounded down by
        // integer division.
        width = (size * 3);
        height = (size / 2);
        reset();

    }

    public void reset() {
        // Both arms share the same thickness: hori's height and vert's width are both the paddle
        // height.
        hori.setHeight(height);
        vert.setWidth(height);

        // Every player restarts at pos 272 with the same offsets; only the colour and the
        // rectangles' anchors differ, with players 3 and 4 measured from the right window edge.
        switch (player) {
            case 1:
                c = Color.web("c83737");
                pos = 272;
                x = 272;
                y = 56;
                // horizontal part
                hori.setX(x);
                hori.setY((size) * 8);
                hori.setWidth(((GameWindow.WIDTH / size) * 10) - x);
                // vertical part
                vert.setX(size * 10);
                vert.setY((8 * size) + (size / 4) - y);
                vert.setHeight((y) + size / 4);
                break;
            case 2:
                c = Color.web("00aad4");
                pos = 272;
                x = 272;
                y = 56;
                // horizontal part
                hori.setX(x);
                hori.setY(512 - (size / 2));
                hori.setWidth(((GameWindow.WIDTH / size) * 10) - x);
                // vertical part
                vert.setX(size * 10);
                vert.setY(512 + size + (size / 4) - y);
                vert.setHeight((y) + size / 4);
                break;
            case 3:
                c = Color.web("ff6600");
                pos = 272;
                x = 272;
                y = 56;
                // horizontal part
                hori.setX(GameWindow.WIDTH - (size * 10 + (size / 2)));
                hori.setY((size) * 8);
                hori.setWidth(((GameWindow.WIDTH / size) * 10) + (size / 2) - x);
                // vertical part
                vert.setX(GameWindow.WIDTH - (size * 10 + (size / 2)));
                vert.setY((8 * size) + (size / 4) - y);
                vert.setHeight((y) + size / 4);
                break;
            case 4:
                c = Color.web("008000");
                pos = 272;
                x = 272;
                y = 56;
                // horizontal part
                hori.setX(GameWindow.WIDTH - (size * 10 + (size / 2)));
                hori.setY(512 - height);
                hori.setWidth(((GameWindow.WIDTH / size) * 10) + (size / 2) - x);
                // vertical part
                vert.setX(GameWindow.WIDTH - (size * 10 + (size / 2)));
                vert.setY(512 - height);
                vert.setHeight((y) + size / 4);
                break;
        }
    }

    public int getPos() {
        return pos;
    }

    public int getDx() {
        return dx;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void draw(GraphicsContext gc) {
        gc.setFill(c);
        gc.fillRect(hori.getX(), hori.getY(), hori.getWidth(), hori.getHeight());
        gc.fillRect(vert.getX(), vert.getY(), vert.getWidth(), vert.getHeight());
    }

    /**
     * Players 1 and 2 map LEFT to a negative dx and RIGHT to a positive one; players 3 and 4 swap
     * this because their horizontal part is placed from the right edge. HALT keeps the current
     * sign and still calls update.
     */
    public void keyPressed(String key) { //detect what key was pressed the direction changes
        if (player == 1 || player == 2) {
            if (key == "LEFT") {
                if (dx > 0)
                    dx = -dx;
                update();
            }
            if (key == "RIGHT") {
                if (dx < 0)
                    dx = -dx;
                update();
            }
            if (key == "HALT") {
                update();
            }
        } else if (player == 3 || player == 4) {
            if (key == "LEFT") {
                if (dx < 0)
                    dx = -dx;
                update();
            }
            if (key == "RIGHT") {
                if (dx > 0)
                    dx = -dx;
                update();
            }
            if (key == "HALT") {
                update();
            }
        }
    }

    public Rectangle getHitBoxHori() {
        // Returns a new Rectangle so callers cannot move the paddle's own shapes.
        return new Rectangle(hori.getX(), hori.getY(), hori.getWidth(), hori.getHeight());
    }

    public Rectangle getHitBoxVert() {
        return new Rectangle(vert.getX(), vert.getY(), vert.getWidth(), vert.getHeight());
    }

    public void update() {
        // pos picks the track segment: below 0 it is clamped to 0; under size*7 only x moves; up
        // to size*10+8 both x and y move through the bend; below 480 x is pinned and only y moves;
        // at 480 or more pos is clamped and y is fixed at size*8. Example: pos 4 with dx -8
        // becomes -4, so pos and x reset to 0.
        pos = pos + dx;
        if (pos < 0) {
            pos = 0;
            x = 0;
        }
        else if(pos>=0 && pos < (size * 7))
        {
            x = x + dx;
            y = 0;
        }
        else if (pos >= (size * 7) && pos < (size * 10) + 8) {
            x = x + dx;
            y = y + dx;
        }else if(pos>=(size*10)+8 && pos<480){
            x=(size*10)+8;
            y = y + dx;
        }else if (pos >= 480) {
            pos = 480;
            y = size * 8;
        }
        switch (player) {
            case 1:
                // On the first segment the whole paddle lies on the horizontal arm and the
                // vertical arm is collapsed to zero height, so draw paints nothing there.
                if(pos>=0 && pos < (size * 7)){
                    hori.setX(x);
                    hori.setWidth(width);

                    vert.setY(0);
                    vert.setHeight(0);
                }
                else if (pos >= (size * 7) && pos < (size * 10) + 8) {
                    hori.setX(x);
                    hori.setWidth((size*10) - x);

                    vert.setY((size*8)+8-y);
                    vert.setHeight((y)+8);
                }else if(pos>=(size*10)+8 && pos < 480){
                    hori.setX(0);
                    hori.setWidth(0);

                    vert.setY((size*8)+8-y);
                    vert.setHeight(width);
                }else{
                    hori.setX(0);
                    hori.setWidth(0);

                    vert.setY(0);
                    vert.setHeight(width);
                }
                break;
            case 2:
                if(pos>=0 && pos < (size * 7)){
                    hori.setX(x);
                    hori.setWidth(width);

                    vert.setY(0);
                    vert.setHeight(0);
                }
                else if (pos >= (size * 7) && pos < (size * 10) + 8){
                    hori.setX(x);
                    hori.setWidth((size*10) - x);

                    vert.setY(512-(size/2));
                    vert.setHeight((y)+8);
                }else if(pos>=(size*10)+8 && pos < 480){
                    hori.setX(0);
                    hori.setWidth(0);

                    // Player 2's vertical part moves downward as y grows, mirroring player 1.
                    vert.setY(512-(size/2)+y-80);
                    vert.setHeight(width);
                }else{
                    hori.setX(0);
                    hori.setWidth(0);

                    vert.setY(GameWindow.HEIGHT-width);
                    vert.setHeight(width);
                }
                break;
            case 3:
                if(x>=0 && x < (size * 7)){
                    // Players 3 and 4 place the horizontal part from the right window edge, so a
                    // growing x moves it left.
                    hori.setX(GameWindow.WIDTH-width-x);
                    hori.setWidth(width);

                    vert.setY(0);
                    vert.setHeight(0);
                }
                else if (pos >= (size * 7) && pos < (size * 10) + 8) {
                    hori.setX(GameWindow.WIDTH-(size*10)-(size/2));
                    hori.setWidth((size*10)+(size/2) - x);

                    vert.setY((size*8)+8-y);
                    vert.setHeight((y)+8);
                }else if(pos>=(size*10)+8 && pos < 480){
                    hori.setX(0);
                    hori.setWidth(0);

                    vert.setY((size*8)+8-y);
                    vert.setHeight(width);
                }else{
                    hori.setX(0);
                    hori.setWidth(0);

                    vert.setY(0);
                    vert.setHeight(width);
                }
                break;
            case 4:
                if(x>=0 && x < (size * 7)){
                    hori.setX(GameWindow.WIDTH-width-x);
                    hori.setWidth(width);

                    vert.setY(0);
                    vert.setHeight(0);
                }
                else if (pos >= (size * 7) && pos < (size * 10) + 8){
                    hori.setX(GameWindow.WIDTH-(size*10)-(size/2));
                    hori.setWidth((size*10)+(size/2) - x);

                    vert.setY(512-(size/2));
                    vert.setHeight((y)+8);
                }else if(pos>=(size*10)+8 && pos < 480){
                    hori.setX(0);
                    hori.setWidth(0);

                    vert.setY(512-(size/2)+y-80);
                    vert.setHeight(width);
                }else{
                    hori.setX(0);
                    hori.setWidth(0);

                    vert.setY(GameWindow.HEIGHT-width);
                    vert.setHeight(width);
                }
                break;
        }
    }
}
