import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;
import org.junit.Test;
import processing.awt.PGraphicsJava2D;

//
//  fish3Test.java
//  the sketch's jobs, drawn headless through its own methods.
//

//-----------------------------------------------------------------------------
//
public class fish3Test {
   boolean exited = false;

   // A sketch drawing into a Java2D renderer with no window, after setup().
   //
   fish3 sketch() {
      fish3 app = new fish3() {
         // Overridden so the quit key only sets a flag instead of ending the test run.
         public void exit() { exited = true; }
      };
      app.width = 800;
      app.height = 700;
      app.g = new PGraphicsJava2D();
      app.g.setParent (app);
      app.g.setSize (800, 700);
      // beginDraw() comes before setup() so that setup's drawing and later g.get() reads have a
      // live image.
      app.g.beginDraw();
      app.setup();
      return app;
   }

   void press (fish3 app, char k) {
      app.key = k;
      app.keyPressed();
   }

   // Run action() frame by frame until the condition holds.
   //
   void frames (fish3 app, BooleanSupplier until) {
      // The 5000-frame cap turns a condition that never holds into a failure instead of a hang.
      for (int i = 0; i < 5000; i++) {
         if (until.getAsBoolean()) return;
         app.action();
      }
      fail ("never happened");
   }

   // Park a fish where no diver reaches it.
   //
   void park (fish3.Fish fish) {
      fish.x = 400;
      fish.dx = 0;
   }

   // Diver 1 dives, nets f0 put in its path, and comes back up with it.
   //
   fish3.Diver diveAndCatch (fish3 app) {
      fish3.Diver d = app.d1;
      park (app.f1);
      park (app.f2);
      app.f0.x = d.x;
      app.f0.y = 300;
      app.f0.dx = 0;
      press (app, '1');
      assertTrue (d.dy > 0);
      frames (app, () -> d.caught == 1);
      // A netted fish is sent back to x 0.
      assertEquals (0, app.f0.x, 0);
      park (app.f0);
      frames (app, () -> d.dy < 0);
      // The diver turns only near the bottom, within 20 of the height.
      assertTrue (d.y > app.height-20);
      frames (app, () -> d.dy == 0);
      assertEquals (app.surface, d.y, 0);
      return d;
   }

   @Test
   public void startDrawsSkyAndWater() {
      fish3 app = sketch();
      app.draw();
      assertEquals (app.color (150, 200, 255), app.g.get (5, 5));
      assertEquals (app.color (50, 150, 100), app.g.get (700, 600));
   }

   @Test
   public void diveNetsFishAndSpillsOnTheWayUp() {
      fish3 app = sketch();
      fish3.Diver d = diveAndCatch (app);
      assertEquals (1, d.total);
      assertEquals (0, d.caught);

      // Second dive: a fish met on the way up spills the net.
      app.f0.x = d.x;
      app.f0.dx = 0;
      press (app, '1');
      frames (app, () -> d.caught == 1);
      park (app.f0);
      // Waiting until y < 400 puts the diver above where f0 was netted, so only f1, set just above
      // it, can meet the net.
      frames (app, () -> d.dy < 0 && d.y < 400);
      app.f1.x = d.x;
      app.f1.y = d.y - 5;
      app.action();
      assertEquals (0, d.caught);
      // A red sky pixel marks the spill.
      assertEquals (app.color (255, 0, 0), app.g.get (5, 5));
      frames (app, () -> d.dy == 0);
      assertEquals (1, d.total);
   }

   @Test
   public void restartNumbersDiversAnew() {
      fish3 app = sketch();
      diveAndCatch (app);
      press (app, 'r');
      assertEquals (1, app.d1.n);
      assertEquals (2, app.d2.n);
      assertEquals (3, app.d3.n);
      assertEquals (0, app.d1.total);
   }

   @Test
   public void quitKeyExits() {
      press (sketch(), 'q');
      assertTrue (exited);
   }

   @Test
   public void fishWrapAndDiversTurnAtEdges() {
      fish3 app = sketch();
      app.f0.x = app.width;
      app.f0.move();
      assertEquals (0, app.f0.x, 0);

      fish3.Diver d = app.d1;
      // 49 from either edge is close enough that the next move flips dx.
      d.x = app.width - 49;
      d.dx = 2;
      d.move();
      assertEquals (-2, d.dx, 0);
      d.x = 49;
      d.move();
      assertEquals (2, d.dx, 0);
   }
}
