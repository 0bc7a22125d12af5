/*
 * Drives the launch flow under Robolectric with native graphics, so drawing produces real pixels
 * for the screenshot. The recipe server starts before any screen so the first requests find it.
 * Granting is done by hand, since there is no system dialog: the shadow records the requested
 * array, the application is granted it and the result callback is called directly. Each step waits
 * for the next screen or for rows before going on.
 */
package cn.prirotec.food;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.prirotec.food.activity.MainActivity;
import cn.prirotec.food.activity.WelcomeActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.RecipeServer;

/**
 * Starts the app (README: mvn -q test -Dtest=AppStart): the launcher screen asks for storage, the
 * user allows it, Main opens and fetches the categories from the recipe server's stand-in; its
 * texts are printed and its screenshot written to target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        RecipeServer server = RecipeServer.start();
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Reads back exactly the permissions the screen asked for, so the grant matches whatever
        // it requests.
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        shadowOf(welcome.getApplication()).grantPermissions(asked);
        welcome.onRequestPermissionsResult(WelcomeActivity.PERMISSIONS_REQUEST, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs main-thread work posted for up to one second ahead before Main is looked for.
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = Screens.next(welcome, MainActivity.class);
        Screens.list(main, R.id.recyclerview, 4);
        // Waits until every visible row has its image, so the screenshot is not taken while images
        // load.
        Screens.waitUntil(() -> imagesShown(main));
        View decor = main.getWindow().getDecorView();
        System.out.println("MainActivity: " + Screens.texts(decor));
        // The decor view must already be laid out, since its size sets the bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the test expects to run from the
        // project root, where target exists.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main.png");
        server.stop();
    }

    /**
     * True only when each attached row's img_type holds a drawable; a list with no rows counts as
     * shown.
     */
    private static boolean imagesShown(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.img_type)).getDrawable() == null) return false;
        }
        return true;
    }
}
