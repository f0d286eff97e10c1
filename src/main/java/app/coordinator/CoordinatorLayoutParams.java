/*
 * Layout parameters for children of a CoordinatorLayout, holding gravity, anchor, keyline,
 * inset-edge and behavior settings. The constructor that takes XML attributes fills these from a
 * styled attribute array and can build a behavior object by reflection from a class name.
 * Constructors are cached per thread in a map keyed by the resolved name. The other constructors
 * copy only the size and margin data through the superclass. isBlockingInteraction reads one of
 * two flags chosen by an integer type.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import D.a_2;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorId;
    public View anchorView;
    public int anchorGravity;
    public int keyline;
    public int anchorOffsetX;
    public int anchorOffsetY;
    public boolean didBlockInteraction;
    public boolean didBlockNestedScroll;
    public a_2 behavior;
    public boolean hasBehavior = false;
    public final Rect insetRect;
    public View dodgeView;
    public int gravity;
    public int insetEdge;
    public int dodgeInsetEdges;

    /**
     * Type 0 maps to didBlockInteraction and type 1 to didBlockNestedScroll; any other value
     * returns false instead of throwing.
     */
    public final boolean isBlockingInteraction(int type) {
        if (type != 0) {
            if (type != 1) {
                return false;
            }
            return didBlockNestedScroll;
        }
        return didBlockInteraction;
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are set before the attribute reads so a missing attribute leaves the same
        // values the other constructors use; -1 for anchorId matches View.NO_ID.
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetRect = new Rect();
        // The reads below use fixed indices into this styled array, so reordering the styleable's
        // attributes would shift every value read here.
        TypedArray array = context.obtainStyledAttributes(attrs, C.a_2.b);
        gravity = array.getInteger(0, 0);
        anchorId = array.getResourceId(1, -1);
        anchorGravity = array.getInteger(2, 0);
        keyline = array.getInteger(6, -1);
        insetEdge = array.getInt(5, 0);
        dodgeInsetEdges = array.getInt(4, 0);
        // The assignment inside the condition records whether the attribute is present at all; an
        // empty string still sets hasBehavior to true while behavior stays null.
        if (hasBehavior = array.hasValue(3)) {
            String behaviorClassName = array.getString(3);
            String widgetPackage = CoordinatorLayout.t;
            a_2 parsedBehavior;
            if (TextUtils.isEmpty(behaviorClassName)) {
                parsedBehavior = null;
            } else {
                // A leading dot means the app package; a bare name falls back to the widget package
                if (behaviorClassName.startsWith(".")) {
                    // For example, ".MyBehavior" in an app whose package is com.example becomes
                    // com.example.MyBehavior.
                    behaviorClassName = context.getPackageName() + behaviorClassName;
                } else if (behaviorClassName.indexOf('.') < 0) {
                    String defaultPackage = CoordinatorLayout.t;
                    if (!TextUtils.isEmpty(defaultPackage)) {
                        behaviorClassName = defaultPackage + "." + behaviorClassName;
                    }
                }
                try {
                    // Each thread keeps its own map, so lookups need no locking and each resolved
                    // name is looked up by reflection at most once per thread.
                    ThreadLocal behaviorCache = CoordinatorLayout.v;
                    Map constructors = (Map) behaviorCache.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        behaviorCache.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(behaviorClassName);
                    if (constructor == null) {
                        // The class is loaded without running its static initializers. The
                        // constructor is looked up with the parameter types in
                        // CoordinatorLayout.u, and newInstance below passes context and attrs, so
                        // those types must accept these two arguments.
                        constructor = Class.forName(behaviorClassName, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.u);
                        constructor.setAccessible(true);
                        constructors.put(behaviorClassName, constructor);
                    }
                    parsedBehavior = (a_2) constructor.newInstance(context, attrs);
                } catch (Exception ex) {
                    // Any failure, including a missing class, a missing constructor or a result
                    // that is not of type a_2, is rethrown unchecked, so inflating the layout
                    // fails instead of leaving the child without a behavior.
                    throw new RuntimeException(u0.a_2.l("Could not inflate Behavior subclass ", behaviorClassName), ex);
                }
            }
            this.behavior = parsedBehavior;
        }
        // The array is recycled before g runs, so no attribute may be read from it after this
        // point.
        array.recycle();
        a_2 behavior = this.behavior;
        if (behavior != null) {
            // g is called with these params only when a behavior came from the XML attribute; the
            // other constructors never call it.
            behavior.g(this);
        }
    }

    /**
     * Only the superclass fields come from source; gravity, anchor, keyline, inset settings and
     * behavior start from defaults, with behavior null and hasBehavior false.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
        super(source);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams params) {
        super(params);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
    }

    public CoordinatorLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height wrap their content.
        super(-2, -2);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetRect = new Rect();
    }
}
