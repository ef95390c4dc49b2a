/*
 * Binds a ConstraintLayout root to ten children of one inflated layout. These are an EditText, an
 * ImageView kept as backButton, three LinearLayouts, two Spinners for unit1 and unit2, and three
 * TextViews. Both inflate overloads pass the inflated tree to bind. bind looks up the ten ids in
 * one nested chain, and the constructor runs only at the innermost level, after every lookup has
 * succeeded. The first missing child ends the chain, and its resource name is added to the thrown
 * exception.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;

public final class UnitConversionBinding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout, because bind casts to it without checking the type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText valueEdit;

    @NonNull
    public final ImageView backButton;

    /**
     * unit1Layout, unit2Layout and unitConversionLayout are three separate LinearLayouts with
     * consecutive ids, resolved in that order.
     */
    @NonNull
    public final LinearLayout unit1Layout;

    @NonNull
    public final LinearLayout unit2Layout;

    @NonNull
    public final LinearLayout unitConversionLayout;

    /**
     * unit1Spinner and unit2Spinner are looked up after all three LinearLayouts, so a missing
     * layout is reported before any missing spinner.
     */
    @NonNull
    public final Spinner unit1Spinner;

    @NonNull
    public final Spinner unit2Spinner;

    @NonNull
    public final TextView firstValueText;

    @NonNull
    public final TextView secondValueText;

    @NonNull
    public final TextView unitTitleText;

    /**
     * The constructor stores the arguments as given; only bind checks that each one was found.
     */
    public UnitConversionBinding(@NonNull ConstraintLayout rootView, @NonNull EditText evValue,
                                 @NonNull ImageView ivBack, @NonNull LinearLayout linUnit1,
                                 @NonNull LinearLayout linUnit2, @NonNull LinearLayout linUnitConversion,
                                 @NonNull Spinner spUnit1, @NonNull Spinner spUnit2, @NonNull TextView tvFirstValue,
                                 @NonNull TextView tvSecondValue, @NonNull TextView tvUnitTitle) {
        this.rootView = rootView;
        this.valueEdit = evValue;
        this.backButton = ivBack;
        this.unit1Layout = linUnit1;
        this.unit2Layout = linUnit2;
        this.unitConversionLayout = linUnitConversion;
        this.unit1Spinner = spUnit1;
        this.unit2Spinner = spUnit2;
        this.firstValueText = tvFirstValue;
        this.secondValueText = tvSecondValue;
        this.unitTitleText = tvUnitTitle;
    }

    /**
     * Typed accessor; getRoot returns the same object widened to View.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UnitConversionBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation with no parent; the root gets default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnitConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the inflater build matching layout params;
        // the view is added to the parent only in the next step.
        View root = inflater.inflate(2131492922, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnitConversionBinding bind(@NonNull View rootView) {
        // Lookup order is value edit, back image, three LinearLayouts, two spinners, then the
        // three TextViews. id always holds the most recent attempt.
        int id = 2131296958;
        EditText evValue = ViewBindings.findChildViewById(rootView, id);
        if (evValue != null) {
            id = 2131297099;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = 2131297925;
                LinearLayout linUnit1 = ViewBindings.findChildViewById(rootView, id);
                if (linUnit1 != null) {
                    id = 2131297926;
                    LinearLayout linUnit2 = ViewBindings.findChildViewById(rootView, id);
                    if (linUnit2 != null) {
                        id = 2131297927;
                        LinearLayout linUnitConversion = ViewBindings.findChildViewById(rootView, id);
                        if (linUnitConversion != null) {
                            id = 2131298271;
                            Spinner spUnit1 = ViewBindings.findChildViewById(rootView, id);
                            if (spUnit1 != null) {
                                id = 2131298272;
                                Spinner spUnit2 = ViewBindings.findChildViewById(rootView, id);
                                if (spUnit2 != null) {
                                    id = 2131298459;
                                    TextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
                                    if (tvFirstValue != null) {
                                        id = 2131298588;
                                        TextView tvSecondValue = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSecondValue != null) {
                                            id = 2131298788;
                                            TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvUnitTitle != null) {
                                                // This return runs only when all ten lookups
                                                // returned non-null views.
                                                return new UnitConversionBinding((ConstraintLayout) rootView, evValue, ivBack,
                                                        linUnit1, linUnit2, linUnitConversion, spUnit1, spUnit2,
                                                        tvFirstValue, tvSecondValue, tvUnitTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup; if both spinners resolve but the first value text
        // does not, id is 2131298459 here and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
