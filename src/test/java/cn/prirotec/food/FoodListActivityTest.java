/*
 * Tests the recipe list of one type against the recipe server: the query it sends, pull-to-refresh
 * from page one, load-more adding page two, behaviour while the server is down, and the detail
 * screen a row opens. Each test starts its own server and stopServer stops whatever server the
 * field holds, so a test that restarts the server must store the new one there. pull fakes a
 * finger drag on the refresh layout: pulling down at the top refreshes, and pulling up at the
 * bottom loads more.
 */
package cn.prirotec.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.prirotec.food.activity.FoodDetailActivity;
import cn.prirotec.food.activity.FoodListActivity;
import cn.prirotec.food.bean.FoodBean;
import cn.prirotec.food.view.FluidLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.RecipeServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoodListActivityTest {

    private RecipeServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static FoodListActivity openList(String type) {
        return Screens.open(FoodListActivity.class, new Intent(RuntimeEnvironment.getApplication(), FoodListActivity.class).putExtra("type", type));
    }

    /** A finger pulling the list from one height to another. */
    private static void pull(FoodListActivity list, float fromY, float toY) {
        View layout = list.findViewById(R.id.smart_refresh_layout);
        // All events share one down time, as one gesture must.
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten moves of a tenth each: from 50 to 400 the fourth move is at 50 + 350 × 4 / 10 = 190.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 100, toY, 0));
        // Runs what the gesture posted, such as the callback that starts a request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listOfATypeRefreshesFromPageOne() throws Exception {
        server = RecipeServer.start();
        FoodListActivity list = openList("家常菜");
        RecyclerView rows = Screens.list(list, R.id.recyclerview, 4);
        // The first load asks for page 1 of the type with 50 results per page.
        assertEquals("家常菜", server.lastListQuery.get("type"));
        assertEquals("1", server.lastListQuery.get("page"));
        assertEquals("50", server.lastListQuery.get("maxResults"));
        // A row shows the name, the description and the numbered ingredients, in that order.
        assertEquals(Arrays.asList("番茄炒蛋", "酸甜可口的家常菜。", "1.番茄；2.鸡蛋；3.盐；"), Screens.texts(rows.getChildAt(0)));

        // Cleared so the next check passes only if the refresh really sent a new request.
        server.lastListQuery = null;
        pull(list, 50, 400);
        Screens.list(list, R.id.recyclerview, 4);
        // A refresh goes back to page 1.
        assertEquals("1", server.lastListQuery.get("page"));

        // With the server down the refresh fails; the test waits for the loading dialog to close,
        // then checks that the old rows still open their recipes.
        server.stop();
        pull(list, 50, 400);
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        rows.getChildAt(0).performClick();
        FoodBean shown = (FoodBean) Screens.next(list, FoodDetailActivity.class).getIntent().getSerializableExtra("food");
        assertEquals("番茄炒蛋", shown.getCpName());
        // A new server, stored in the field for stopServer.
        server = RecipeServer.start();
        pull(list, 50, 400);
        Screens.list(list, R.id.recyclerview, 4);
        // After a failed refresh the next one still starts at page 1.
        assertEquals("1", server.lastListQuery.get("page"));
    }

    @Test
    public void pullAtTheEndAppendsTheNextPage() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(RecipeServer.DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray recipes = new JsonArray();
        // 51 copies of the first recipe with distinct ids and names, one more than a page of 50,
        // so page 2 holds only 菜51.
        for (int i = 1; i <= 51; i++) {
            JsonObject recipe = data.getAsJsonArray("recipes").get(0).getAsJsonObject().deepCopy();
            recipe.addProperty("id", String.valueOf(i));
            recipe.addProperty("cpName", "菜" + i);
            recipes.add(recipe);
        }
        data.add("recipes", recipes);
        server = RecipeServer.start(data.toString());
        FoodListActivity list = openList("番茄");
        RecyclerView rows = Screens.list(list, R.id.recyclerview, 50);
        // Scrolls to the last row so an upward pull counts as loading more.
        rows.scrollToPosition(49);
        Screens.list(list, R.id.recyclerview, 50);
        // A failed load-more must not block the next one: the server goes down, the pull fails and
        // the dialog closes.
        server.stop();
        pull(list, 400, 50);
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The same data again, so page 2 still holds 菜51.
        server = RecipeServer.start(data.toString());
        pull(list, 400, 50);
        // Page 2 is appended, giving 51 rows, rather than replacing the first 50.
        Screens.list(list, R.id.recyclerview, 51);
        assertEquals("2", server.lastListQuery.get("page"));
        rows.scrollToPosition(50);
        Screens.list(list, R.id.recyclerview, 51);
        assertEquals("菜51", Screens.texts(rows.findViewHolderForAdapterPosition(50).itemView).get(0));
    }

    @Test
    public void rowOpensTheDetail() throws Exception {
        server = RecipeServer.start();
        FoodListActivity list = openList("下饭菜");
        // 下饭菜 yields three rows; row 2 is the recipe checked below.
        RecyclerView rows = Screens.list(list, R.id.recyclerview, 3);
        rows.getChildAt(2).performClick();
        FoodDetailActivity detail = Screens.next(list, FoodDetailActivity.class);
        RecyclerView parts = Screens.list(detail, R.id.recyclerview, 4);
        // The first ten texts of the detail: title, name, description, heading, then ingredient
        // name and amount pairs.
        assertEquals(Arrays.asList("酸辣土豆丝", "酸辣土豆丝", "简介：爽脆开胃。", "用料", "土豆", "2个", "干辣椒", "5个", "醋", "1勺"),
                Screens.texts(detail.getWindow().getDecorView()).subList(0, 10));
        // Scrolling brings the later parts into view so their holders exist.
        parts.scrollToPosition(3);
        Screens.list(detail, R.id.recyclerview, 4);
        // Part 2 holds a nested list of steps.
        ViewGroup steps = parts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("第1步", "土豆切丝泡水。"), Screens.texts(steps.getChildAt(0)));
        // A step with an image shows it, and one without hides the image view entirely.
        assertEquals(View.VISIBLE, steps.getChildAt(0).findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, steps.getChildAt(1).findViewById(R.id.img).getVisibility());
        View bottom = parts.findViewHolderForAdapterPosition(3).itemView;
        // The bottom part holds the tip, five type tags and a date.
        assertEquals(Arrays.asList("小贴士：土豆丝泡去淀粉更脆。", "家常菜", "下饭菜", "快手菜", "土豆", "炒时蔬", "2016-04-01"), Screens.texts(bottom));
        FluidLayout tags = bottom.findViewById(R.id.fluidlayout);
        View last = tags.getChildAt(4);
        // The fifth tag starts below the first, so FluidLayout wrapped it.
        assertTrue(last.getTop() > tags.getChildAt(0).getTop());
        // The wrapped tag still ends within the layout's width.
        assertTrue(last.getRight() <= tags.getWidth());

        // The top button returns the list to its first part.
        detail.findViewById(R.id.img_top).performClick();
        Screens.list(detail, R.id.recyclerview, 4);
        assertEquals(0, ((LinearLayoutManager) parts.getLayoutManager()).findFirstVisibleItemPosition());
        // Scrolls 40 steps of 40 pixels down, up and down again, so the bottom part is recycled
        // and bound again.
        for (int dy : new int[] {40, -40, 40}) {
            for (int i = 0; i < 40; i++) parts.scrollBy(0, dy);
        }
        // Binding again must not add the tags twice, so there are still five.
        assertEquals(5, ((FluidLayout) parts.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.fluidlayout)).getChildCount());
        // The toolbar back image finishes the detail.
        detail.findViewById(R.id.img_left).performClick();
        assertTrue(detail.isFinishing());

        // Row 1 is a recipe without a tip.
        rows.getChildAt(1).performClick();
        FoodDetailActivity noTip = Screens.next(list, FoodDetailActivity.class);
        RecyclerView noTipParts = Screens.list(noTip, R.id.recyclerview, 4);
        noTipParts.scrollToPosition(3);
        Screens.list(noTip, R.id.recyclerview, 4);
        // An absent tip hides its view rather than showing an empty label.
        assertEquals(View.GONE, noTipParts.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_tips).getVisibility());
    }
}
