/*
 * Checks favourites and viewing history through the screens. Recipes are read from the same data
 * file the recipe server uses, opened in the detail screen, then listed in CollectActivity and
 * HistoryActivity. The tests open a new list screen after each change rather than reusing one. No
 * recipe server is started here, and the history test can expect an empty list first because
 * Robolectric gives each test fresh preferences.
 */
package cn.prirotec.food;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.food.activity.CollectActivity;
import cn.prirotec.food.activity.FoodDetailActivity;
import cn.prirotec.food.activity.HistoryActivity;
import cn.prirotec.food.bean.FoodBean;
import cn.prirotec.food.http.JsonUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.RecipeServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectAndHistoryTest {

    /**
     * The first two recipes of the data file, loaded again before each test.
     */
    private FoodBean a, b;

    @Before
    public void readRecipes() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get(RecipeServer.DATA)), StandardCharsets.UTF_8);
        // The file keeps the recipe array under recipes; getValue returns it as JSON text for
        // Gson.
        ArrayList<FoodBean> recipes = JsonUtil.getFoodList(JsonUtil.getValue(data, "recipes"));
        a = recipes.get(0);
        b = recipes.get(1);
    }

    private static FoodDetailActivity detail(FoodBean food) {
        // The recipe is passed as a Serializable extra under the key food.
        return Screens.open(FoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), FoodDetailActivity.class).putExtra("food", food));
    }

    private static <T extends Activity> T screen(Class<T> screen) {
        return Screens.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    /** The recipe name of each row. */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Takes the first text of each row as its recipe name, so rows must show the name first.
        for (int i = 0; i < rows.getChildCount(); i++) names.add(Screens.texts(rows.getChildAt(i)).get(0));
        return names;
    }

    /** Toggles the collect button and checks its text and the colour of its icon. */
    private static void collect(FoodDetailActivity detail, String before, String after, int afterColour) {
        // The text is checked both before and after the click to prove the click toggled it.
        assertEquals(before, ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());
        detail.findViewById(R.id.view_collect).performClick();
        assertEquals(after, ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());
        ImageView icon = detail.findViewById(R.id.img_collect);
        // The icon may change colour after the click returns, so its centre pixel is polled until
        // it matches.
        Screens.waitUntil(() -> {
            Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(bitmap));
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == afterColour;
        });
    }

    @Test
    public void favouritesAreKeptNewestFirst() {
        // Both recipes start uncollected, and each ends with the collected text and colour.
        collect(detail(a), "加入收藏", "取消收藏", 0xFFD50000);
        collect(detail(b), "加入收藏", "取消收藏", 0xFFD50000);
        CollectActivity collected = screen(CollectActivity.class);
        RecyclerView rows = Screens.list(collected, R.id.recyclerview, 2);
        assertEquals("我的收藏", title(collected));
        // b, collected last, must come first.
        assertEquals(Arrays.asList(b.getCpName(), a.getCpName()), names(rows));
        // Row 1 is a, the older favourite.
        rows.getChildAt(1).performClick();
        FoodDetailActivity again = Screens.next(collected, FoodDetailActivity.class);
        assertEquals(a.getCpName(), title(again));

        // Uncollecting from a detail reached through the list; a newly opened list must then hold
        // only b.
        collect(again, "取消收藏", "加入收藏", 0xFF9E9E9E);
        rows = Screens.list(screen(CollectActivity.class), R.id.recyclerview, 1);
        assertEquals(Arrays.asList(b.getCpName()), names(rows));
    }

    @Test
    public void historyListsEachViewedRecipeOnceNewestFirst() {
        // A fresh start shows no history rows.
        Screens.list(screen(HistoryActivity.class), R.id.recyclerview, 0);
        detail(a);
        detail(b);
        // Viewing a again must move it to the front rather than add a second row.
        detail(a);
        HistoryActivity history = screen(HistoryActivity.class);
        RecyclerView rows = Screens.list(history, R.id.recyclerview, 2);
        assertEquals("浏览记录", title(history));
        // a comes first, as the last viewed, and b appears once, though three views were made.
        assertEquals(Arrays.asList(a.getCpName(), b.getCpName()), names(rows));
        // Row 1, b, opens its own detail, titled with its name.
        rows.getChildAt(1).performClick();
        assertEquals(b.getCpName(), title(Screens.next(history, FoodDetailActivity.class)));
    }
}
