import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peldeto.length.solution.R;
import com.peldeto.length.solution.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host, Robolectric, and prints the home screen's categories. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView home = (ListView) ((ViewGroup) activity.findViewById(R.id.layout_id)).getChildAt(0);
        for (int i = 0; i < home.getCount(); i++) {
            System.out.println("Category: " + home.getItemAtPosition(i));
        }
    }
}
