package adsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared by the ad-SDK stand-ins in stubs/ (GDT, CSJ/GroMore, Kuaishou, Baidu, TopOn): the plain
 * view they show where a real SDK would draw its ad creative, and the main-thread hand-off they
 * use to deliver SDK callbacks after the call that asked for them has returned.
 */
public final class AdPlaceholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {
    }

    /** The application, for stand-ins that were given no context (the real SDKs keep theirs from init). */
    public static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** Runs the action the first time the view is attached to a window, i.e. once it is on screen. */
    public static void onAttached(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A grey box reading "Ad". */
    public static View view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** Puts a placeholder into the container (replacing what an earlier placeholder left there). */
    public static View showIn(ViewGroup container) {
        View view = view(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Covers the activity with a placeholder as a full-screen ad page, runs onShown (shown, reward
     * earned), then takes the page away again and runs onClosed, each after the caller has returned.
     */
    public static void showFullScreen(Activity activity, Runnable onShown, Runnable onClosed) {
        ViewGroup content = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        View page = content == null ? null : view(activity);
        if (page != null) {
            content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        post(() -> {
            if (onShown != null) onShown.run();
            post(() -> {
                if (page != null && page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                if (onClosed != null) onClosed.run();
            });
        });
    }
}
