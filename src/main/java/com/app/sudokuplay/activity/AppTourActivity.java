/*
 * Runs a six-page swipeable introduction and then hands off to MainActivity. On start it applies
 * the saved theme and records a flag in the "app_tour" preferences. It then fills a ViewPager from
 * a drawable array through the inner CustomPagerAdapter, with a dot indicator under it. A scroll
 * listener swaps the two caption texts to match the visible page. Reaching the last page or
 * tapping Skip starts MainActivity and finishes this activity, so the tour never stays on the back
 * stack.
 */
package com.app.sudokuplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.sudokuplay.MainActivity;
import com.app.sudokuplay.R;
import com.app.sudokuplay.utils.AndroidUtils;

import me.relex.circleindicator.CircleIndicator;

public class AppTourActivity extends AppCompatActivity {

    private TextView tvSkip, tvChooseGame, tvGameOption ;

    /**
     * Name of the preferences file holding the tour flag. It is public and static so other screens
     * can read the same file.
     */
    public static String APP_TOUR_PREF = "app_tour";

    private ViewPager viewPager;
    /**
     * One drawable per page. Its order must match the captions chosen for positions 0 to 5 in
     * onPageScrolled, and its length sets the page count.
     */
    private int image[] = {R.drawable.ic_screen_first,
            R.drawable.ic_screen_second,
            R.drawable.ic_screen_third,
            R.drawable.ic_screen_four,
            R.drawable.ic_screen_fifth,
            R.drawable.ic_screen_six};
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setThemeFromPreferences(this);
        setContentView(R.layout.activity_app_tour);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvSkip = (TextView) findViewById(R.id.tvSkip);
        tvChooseGame = (TextView) findViewById(R.id.tvChooseGame);
        tvGameOption = (TextView) findViewById(R.id.tvGameOption);
        tvChooseGame.setText("Smart Puzzling with Sudoku Master");
        tvGameOption.setText("Choose your game based on what you want to be, a player or a Champion?");

        // The flag is rewritten every time the tour opens.
        editor = getSharedPreferences(
                APP_TOUR_PREF, MODE_PRIVATE).edit();

        editor.putInt("screen", 1);
        // commit() writes synchronously, so the flag is stored before any page is shown.
        editor.commit();

        viewPager.setAdapter(new CustomPagerAdapter(AppTourActivity.this, image));
        CircleIndicator defaultIndicator = (CircleIndicator) findViewById(R.id.indicator);
        defaultIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a drag, and position is the leftmost
                // visible page. Dragging from page 1 toward page 2 keeps position 1 until page 2
                // settles. Dragging back from 2 to 1 switches to position 1 at once.
                if (position == 0)
                {
                    tvChooseGame.setText("Smart Puzzling with Sudoku Master");
                    tvGameOption.setText("Choose your game based on what you want to be, a player or a Champion?");
                }
                else if (position == 1)
                {
                    tvChooseGame.setText("Play Sudoku Daily");
                    tvGameOption.setText("Just a required daily Sudoku boost for your brain");
                }
                else if (position == 2)
                {
                    tvChooseGame.setText("Compare Your Time");
                    tvGameOption.setText("Check the status of people playing the game, Compare and Upgrade");
                }
                else if (position == 3)
                {
                    tvChooseGame.setText("Choose your Game");
                    tvGameOption.setText("What Sudoku level Would You Choose: Easy, Normal or Hard?");
                }
                else if (position == 4)
                {
                    tvChooseGame.setText("Win and Earn Big");
                    tvGameOption.setText("Enter Championship, Win Paytm Money");
                }
                else if (position == 5)
                {
                    tvChooseGame.setText("Champions Board");
                    tvGameOption.setText("Complete to get a place on the Champions Board");

                    Intent intent = new Intent(AppTourActivity.this , MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Skip leaves the tour the same way as reaching the last page does.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AppTourActivity.this , MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds pages on demand. Each page's view is itself the key object, so isViewFromObject only
     * checks identity. The casts to RelativeLayout require viewpager_item's root to be a
     * RelativeLayout.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        Context context;
        int image[];
        LayoutInflater inflater;

        public CustomPagerAdapter(Context context, int image[]) {
            this.context = context;
            this.image = image;
        }

        @Override
        public int getCount() {
            // With the six drawables above this gives 6 pages, positions 0 to 5.
            return image.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The item is inflated with attachToRoot false and then added by hand. The adapter
            // must add the page itself, and inflating with true would return the container instead
            // of the page.
            View itemView = inflater.inflate(R.layout.viewpager_item, container,
                    false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.flag);
            imageView.setImageResource(image[position]);

            container.addView(itemView);


            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);

        }
    }
}
