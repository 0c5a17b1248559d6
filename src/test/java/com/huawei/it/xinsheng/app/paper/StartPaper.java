package com.huawei.it.xinsheng.app.paper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.PaperMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README, Start), not a test: starts the paper server, launches the launcher
 * under Robolectric, lets the home load, prints the screen's visible texts and writes a PNG of it
 * to start/paper-home.png in the build folder. It asserts nothing; its name keeps it out of
 * "mvn test".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPaper extends PaperTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Paper server at " + System.getProperty("paper.server"));
        PaperMainActivity activity = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
        settle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Visible texts of the paper home:");
        printTexts(screen);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        // test-classes' parent is the build folder (target/, or the one -DbuildDir names)
        File testClasses = new File(ClassLoader.getSystemResource("robolectric.properties").toURI()).getParentFile();
        File png = new File(testClasses.getParentFile(), "start/paper-home.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath()
                + " (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }

    /** Prints the text of every TextView seen on the screen, in layout order, one a line. */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
