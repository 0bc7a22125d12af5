/*
 * Tests the main screen against the recipe server: the category grid it loads, refresh from the
 * right toolbar image, a failed refresh, opening a category down to a recipe list, and the drawer
 * links. openMain starts the server before the activity, so the activity's first request finds it,
 * and stopServer stops it afterwards. click runs the main looper after each tap, so posted work
 * and started activities have settled before the next check.
 */
package cn.prirotec.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import cn.prirotec.food.activity.AboutActivity;
import cn.prirotec.food.activity.CollectActivity;
import cn.prirotec.food.activity.FoodListActivity;
import cn.prirotec.food.activity.FoodTypeActivity;
import cn.prirotec.food.activity.HistoryActivity;
import cn.prirotec.food.activity.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.RecipeServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private RecipeServer server;
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        server = RecipeServer.start();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RecyclerView categories() {
        RecyclerView grid = Screens.list(main, R.id.recyclerview, 4);
        // Waiting for the dialog to close proves the request finished, not just that rows exist.
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return grid;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesFromTheServerRefreshAndOpen() {
        RecyclerView grid = categories();
        // Only the first five texts under the drawer layout are compared, so later labels may
        // change freely.
        assertEquals(Arrays.asList("食谱专题", "热门专题", "肉类", "蔬菜水果", "家常小炒"), Screens.texts(main.findViewById(R.id.drawer_layout)).subList(0, 5));
        // Row 3's image is checked by its centre pixel once a drawable is set.
        ImageView unknownLabel = grid.getChildAt(3).findViewById(R.id.img_type);
        Screens.waitUntil(() -> unknownLabel.getDrawable() != null);
        Bitmap icon = Bitmap.createBitmap(unknownLabel.getWidth(), unknownLabel.getHeight(), Bitmap.Config.ARGB_8888);
        unknownLabel.draw(new Canvas(icon));
        assertEquals(0xFFE65100, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));

        // A refresh keeps four categories, replacing the rows rather than adding to them.
        click(main, R.id.img_right);
        assertEquals(4, categories().getAdapter().getItemCount());

        // Row 1 opens FoodTypeActivity, titled with its category name.
        grid.getChildAt(1).performClick();
        FoodTypeActivity foodType = Screens.next(main, FoodTypeActivity.class);
        assertEquals("肉类", ((android.widget.TextView) foodType.findViewById(R.id.tv_toolbar_title)).getText().toString());

        RecyclerView groups = Screens.list(foodType, R.id.recyclerview, 2);
        // The title, then each group's name followed by its types.
        assertEquals(Arrays.asList("肉类", "猪肉", "排骨", "五花肉", "鸡肉", "鸡翅", "鸡腿"), Screens.texts(foodType.getWindow().getDecorView()));
        // Group 1 holds its own nested list of types, and its first cell is tapped.
        RecyclerView chicken = groups.getChildAt(1).findViewById(R.id.recyclerview);
        chicken.getChildAt(0).performClick();
        FoodListActivity foodList = Screens.next(foodType, FoodListActivity.class);
        // The type name reaches the list screen as the extra type.
        assertEquals("鸡翅", foodList.getIntent().getStringExtra("type"));
    }

    @Test
    public void failedRequestClosesTheDialogAndKeepsTheList() {
        categories();
        // With the server down the refresh must fail quietly: the dialog closes, the four rows
        // stay and the screen stays open.
        server.stop();
        click(main, R.id.img_right);
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, Screens.list(main, R.id.recyclerview, 4).getChildCount());
        assertFalse(main.isFinishing());
    }

    /**
     * Drawing 60 frames at 16 ms steps, 960 ms in all, lets the drawer animation finish.
     */
    private void settleDrawer() {
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            decor.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void drawerOpensTheOtherScreens() {
        categories();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The left image toggles the drawer: the first tap opens it and the second closes it.
        click(main, R.id.img_left);
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(main, R.id.img_left);
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        click(main, R.id.view_collect);
        Screens.next(main, CollectActivity.class);
        click(main, R.id.view_history);
        Screens.next(main, HistoryActivity.class);
        click(main, R.id.view_setting);
        // Setting opens no screen; the test expects a toast with this text.
        assertEquals("view_setting", ShadowToast.getTextOfLatestToast());
        click(main, R.id.view_about);
        AboutActivity about = Screens.next(main, AboutActivity.class);
        // The about screen shows its title and one more text.
        assertEquals(Arrays.asList("关于", "美食菜谱"), Screens.texts(about.getWindow().getDecorView()));
        // Its back image finishes the screen.
        click(about, R.id.img_left);
        assertTrue(about.isFinishing());
    }
}
