/*
 * A Processing sketch in which three divers patrol the water surface and sink on a key press to
 * catch fish that swim left to right. Each frame, draw repaints the scene, moves every diver and
 * fish, tests each diver against each fish, and then draws them all. The divers read the shared
 * surface level and the counter nd, which the Diver constructor increments to number them. Keys 1
 * to 3 start a dive, r rebuilds every object and q quits.
 */
import processing.core.PApplet;

//
//  fish3.pde
//  diving for fish  (version 3)
//

//-----------------------------------------------------------------------------
//
public class fish3 extends PApplet {
   String title = "Diver and fish (version 3)";
   String author = "C.D.Example";

   Fish f0, f1, f2;
   Diver d1, d2, d3;
   int nb, nd, nf;          // Counters for numbering; nd numbers the divers

   /**
    * Y coordinate of the water line: the water is drawn below it, and idle divers sit on it.
    */
   float surface = 100;

   public void settings() {
      size (800, 700);
   }

   public void setup() {
      noStroke();
      rectMode (CORNER);

      restart();
   }

   //---------------------------------------------------------------------
   // Initialize all the objects from scratch.
   //
   public void restart() {
      f0 = new Fish (0, 20, 150);
      f1 = new Fish (0, 20, 200);
      f2 = new Fish (0, 20, 250);

      // Resetting nd before building divers keeps their labels at #1, #2 and #3; without it, each
      // restart would continue counting from #4.
      nd = 0;
      d1 = new Diver (50, surface, 255, 0, 0);
      d2 = new Diver (150, surface, 155, 255, 0);
      d3 = new Diver (250, surface, 0, 255, 255);
   }

   //---------------------------------------------------------------------
   // **** Main subroutine for processing playing and interacting.
   //
   public void keyPressed() {
      if (key == 'q') exit();
      if (key == 'r') restart();

      if (key == '1') d1.dive();
      if (key == '2') d2.dive();
      if (key == '3') d3.dive();
   }

   //---------------------------------------------------------------------
   // **** Main subroutine for drawing a frame.
   //
   public void draw() {
      scene();
      action();
      show();

      //-- The rest below is just to display instructions --
      //
      fill (0);
      text (title, width/3, 30);
      text (author, 20, height-20);
      text ("Press 1, 2, or 3 key to dive for fish.  (r to restart; q to quit)",
               width/3, height-20);
   }


   // Sky background with the water below it.
   //
   public void scene() {
      background (150, 200, 255);
      fill (50, 150, 100);
      rectMode (CORNER);
      rect (0, surface, width, height);
   }


   // **** Display subroutine.
   //
   public void show() {
      d1.show();
      d2.show();
      d3.show();

      f0.show();
      f1.show();
      f2.show();
   }

   // **** Action subroutine.
   //
   public void action() {
      d1.move();
      d2.move();
      d3.move();

      f0.move();
      f1.move();
      f2.move();

      // Netting runs after every move, so all nine diver and fish pairs are tested at this frame's
      // positions.
      d1.net(f0);
      d1.net(f1);
      d1.net(f2);
      d2.net(f0);
      d2.net(f1);
      d2.net(f2);
      d3.net(f0);
      d3.net(f1);
      d3.net(f2);
   }


   //---------------------------------------------------------------------
   // A fish swimming from left to right.
   //
   class Fish {
      float x, y;
      float dx =2, dy=0;
      float w=30, h=20;
      int r,g,b;
      int n;

      // Create a fish at the given position.
      //
      Fish (int n,float px, float py) {
         x = px;
         y = py;
         this.n = n;
         // The speed is in pixels per frame, drawn from the range 0.25 to 2.5; reset uses an upper
         // bound of 3 instead.
         dx = random(0.25f,2.5f);
         randomcolor();
      }

      public void randomcolor() {
          r = (int) random (50, 255);
          g = (int) random (50, 150);
          b = (int) random (50, 200);
      }

      public void move() {
          x += dx;
          y += dy;
          // A fish that passes the right edge wraps back to x = 0 with a new speed and colour.
          if (x > width) reset();
      }

      // Reset to the left
      //
      public void reset() {
          x = 0;
          dx = random(0.25f,3);
          randomcolor();
      }

      public void show() {
         fill(r,g,b);
         ellipse(x,y,w,h);
            triangle(x-w/2+8,y, x-w/2-10,y-10, x-w/2-10,y+10);
            ellipse (x+w/2-6, y-6, 6, 6);
               fill (255,0,0);
               ellipse (x+w/2-6, y-6, 3,3);
      }
   }

   //---------------------------------------------------------------------
   // A diver who moves along the surface and dives to net fish.
   //
   class Diver {
      float x, y;
      float dx =2, dy=0;
      int r,g,b;
      int n =0;
      int caught = 0;
      int total = 0;

      // Create a diver at the given position with the given color.
      //
      Diver (float px, float py, int pr, int pg, int pb) {
         x = px;
         y = py;
         r = pr; g = pg; b = pb;
         nd = nd + 1;
         n = nd;
      }

      public void show() {
         fill (r, g, b);
         // The negative height draws the diver's box upward from the surface line, with the label
         // inside it and the banked total above it.
         rect (x, surface, +40, -20);
         fill (0);
         text ("#" + n, x+5, surface-5);
         text (total, x+20, surface-25);

         fill (r,g,b);
         // A descending diver is a triangle showing its current catch, and an ascending one is an
         // ellipse; a diver at the surface shows only the box.
         if (dy > 0) {
            triangle (x,y , x-30, y+20, x+30, y+20);
            text (caught, x+20, y-10);
         }
         if (dy < 0) ellipse (x, y,25,35);
      }

      public void move() {
         // A dy of 0 means the diver is at the surface, bouncing between x = 50 and width - 50.
         if (dy == 0) {
            if (x < 50) dx = -dx;
            if (x > width-50) dx = -dx;
            x += dx;
         }
         else {
            y += dy;
            // At the bottom the diver turns upward at 3 pixels per frame, three times the descent
            // speed.
            if (y > height-20) dy = -3;
            // On reaching the surface, the catch is added to total and cleared.
            if (y < surface+20) {
               y = surface;
               dy = 0;
               total = total + caught;
               caught = 0;
            }
         }
      }

      public void dive() {
         // Starting 50 below the surface keeps the surface check from firing at once. With surface
         // = 100, the descent runs from y = 150 to past 680, about 531 frames, and the climb back
         // takes about 187.
         y = surface+50;
         dy = 1;
         caught = 0;
      }

      public void net(Fish fish) {
         if (dy == 0) return;
         // When descending, each fish within 50 pixels is counted and sent back to the left edge.
         // When ascending, any such fish empties the net and paints the frame red over the water
         // already drawn.
         if (dist(x,y, fish.x,fish.y) < 50) {
             if (dy>0) {
               caught++;
               fish.reset();
             }
             else {
              caught = 0;
              background (255,0,0);   // Spill the nets!
             }
         }
      }
      }


   //---------------------------------------------------------------------
   // **** Main subroutine.
   //
   static public void main (String args[]) {
      String[] a = {"fish3"};
      // The sketch class name comes first, followed by any command-line arguments.
      if (args != null) PApplet.main (concat (a, args));
      else PApplet.main (a);
   }
}
