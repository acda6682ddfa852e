// Stand-in for the phone's screen and finger, shared by the console and the tests (a JUnit rule):
// starts the backend stand-in, points the app's "BaseUrl" setting at it and runs the app under
// Robolectric from its launcher. It keeps the activity stack (started intents open, finish and back
// return, results are delivered), grants the permissions the app asks for (but those in denied),
// lets network replies land (RxJava's io work runs on an executor it watches) and prints the
// screen: every window root of the resumed activity (its own, dialogs, popups) and the toasts shown
// since the last print.
package console;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import backend.Backend;
import client.xiudian_overseas.base.app.BaseApplication;
import client.xiudian_overseas.base.util.ToastUtil;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

public class Phone extends ExternalResource {
    public Backend backend;
    /** Every permission the app asked for (granted, as a user would, unless in denied). */
    public final List<String> asked = new ArrayList<>();
    /** The permissions the user denies when the app asks. */
    public final List<String> denied = new ArrayList<>();
    /** The intents the app started that no activity of its own answers (dialer, WeChat ...). */
    public final List<Intent> outside = new ArrayList<>();
    private final List<Entry> stack = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private ThreadPoolExecutor io;
    private final java.util.concurrent.atomic.AtomicInteger pending = new java.util.concurrent.atomic.AtomicInteger();
    private ShadowActivity.PermissionsRequest answered;
    private int toastsSeen;

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        boolean resumed = true, stopped;

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    @Override
    public void before() throws Exception {
        open();
    }

    @Override
    public void after() {
        close();
    }

    /** Starts the backend stand-in and sets "BaseUrl" to it; the app is not started yet. */
    public void open() throws Exception {
        io = (ThreadPoolExecutor) Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "io");
            thread.setDaemon(true);
            return thread;
        });
        // Counted from hand-over to end: a task just handed to the pool is not yet "active" there.
        Scheduler scheduler = Schedulers.from(task -> {
            pending.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(s -> scheduler);
        backend = Backend.start();
        set("BaseUrl", backend.url());
        // Each test is a new process on a phone, but Robolectric keeps the app's classes (and their
        // static state) between tests: the toast and click throttles must not carry over.
        ReflectionHelpers.setStaticField(ToastUtil.class, "mLastClickTime", 0L);
        ReflectionHelpers.setStaticField(client.xiudian_overseas.base.util.CommonUtil.class, "lastClickTime", 0L);
        toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
    }

    public void close() {
        try {
            finishAll();
        } finally {
            backend.stop();
            io.shutdownNow();
            RxJavaPlugins.reset();
        }
    }

    private void finishAll() {
        while (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.get().finish();
            follow();
        }
    }

    /** A stored setting (ParamDao). */
    public String get(String key) {
        return BaseApplication.Companion.getInstance().paramsDB.getValue(key);
    }

    public void set(String key, String value) {
        BaseApplication.Companion.getInstance().paramsDB.setValue(key, value);
    }

    /** Taps the launcher icon. */
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle();
    }

    /** Ends the process's activities and starts a new Application on the same files, then the launcher. */
    public void restart() throws Exception {
        finishAll();
        Application old = RuntimeEnvironment.getApplication();
        Application fresh = old.getClass().getDeclaredConstructor().newInstance();
        ReflectionHelpers.callInstanceMethod(fresh, "attach", ReflectionHelpers.ClassParameter.from(Context.class, old.getBaseContext()));
        fresh.onCreate();
        launch();
    }

    /** The resumed activity, or null once the app has exited. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public void tap(String target) {
        View view = find(target);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null || !view.isClickable()) {
            notes.add("(nothing to tap at " + target + ")");
        } else if (!view.isEnabled()) {
            notes.add("(" + target + " is disabled)");
        } else {
            view.performClick();
        }
        settle();
    }

    public void type(String id, String text) {
        View view = find(id);
        if (!(view instanceof EditText)) {
            view = editIn(view);
        }
        if (view == null) {
            throw new IllegalArgumentException("no text field " + id);
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
    }

    /** Taps the n-th row (from 1) of a list. */
    public void item(String listId, int n) {
        View list = find(listId);
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(n - 1);
            settle();
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n - 1);
            if (holder == null) {
                throw new IllegalArgumentException(listId + " has no row " + n);
            }
            holder.itemView.performClick();
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View row = adapterView.getChildAt(n - 1 - adapterView.getFirstVisiblePosition());
            if (row == null) {
                row = adapterView.getAdapter().getView(n - 1, null, adapterView);
            }
            adapterView.performItemClick(row, n - 1, adapterView.getItemIdAtPosition(n - 1));
        } else {
            throw new IllegalArgumentException("no list " + listId);
        }
        settle();
    }

    /** The back key, to the top window (a dialog or popup, else the activity). */
    public void back() {
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Lets time pass (delayed work runs), in steps that let network replies land. */
    public void waitSeconds(double seconds) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long ms = (long) (seconds * 1000); ms > 0; ms -= 100) {
            looper.idleFor(Duration.ofMillis(Math.min(100, ms)));
            settle();
        }
    }

    /** Runs the main looper until the io work is done and its replies are handled. */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            looper.idle();
            follow();
            if (pending.get() == 0 && looper.isIdle() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens the started activities, answers permission requests, closes the finished ones. */
    private void follow() {
        for (boolean changed = true; changed; ) {
            changed = false;
            // Runs what is due first, so that an activity it starts is seen in this same pass.
            shadowOf(Looper.getMainLooper()).idle();
            Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            List<ShadowActivity.IntentForResult> started = ReflectionHelpers.getField(instrumentation, "startedActivitiesForResults");
            List<ShadowActivity.IntentForResult> copy;
            synchronized (started) {
                copy = new ArrayList<>(started);
            }
            ReflectionHelpers.callInstanceMethod(instrumentation, "clearNextStartedActivities");
            for (ShadowActivity.IntentForResult intent : copy) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.intent.getAction())) {
                    start(intent.intent, top(), intent.requestCode);
                    changed = true;
                }
            }
            Activity top = top();
            ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                grant(top, request);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().isFinishing()) {
                    remove(i);
                    changed = true;
                }
            }
        }
    }

    private void start(Intent intent, Activity caller, int requestCode) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = info == null ? null : info.activityInfo.name;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name, true, Phone.class.getClassLoader()).asSubclass(Activity.class);
        } catch (Exception e) {
            notes.add("(outside the app: " + intent + ")");
            outside.add(intent);
            return;
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        try {
            stack.add(new Entry(Robolectric.buildActivity(type, intent).setup(), caller, requestCode));
            taskRoot();
        } catch (RuntimeException e) {
            if (below != null) {
                below.controller.resume();
                below.resumed = true;
            }
            throw e;
        }
        if (below != null) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private void remove(int index) {
        Entry entry = stack.remove(index);
        taskRoot();
        shadowOf(entry.controller.get()).setIsTaskRoot(stack.isEmpty());
        if (entry.resumed) {
            entry.controller.pause();
        }
        Activity activity = entry.controller.get();
        if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isFinishing()) {
            shadowOf(entry.caller).callOnActivityResult(entry.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (index == stack.size() && top != null && !top.resumed && !top.controller.get().isFinishing()) {
            if (top.stopped) {
                top.controller.restart();
                top.stopped = false;
            }
            top.controller.resume();
            top.resumed = true;
        }
        if (!entry.stopped) {
            entry.controller.stop();
        }
        entry.controller.destroy();
    }

    /** As on a phone, only the bottom activity of the stack is its task's root (Robolectric says every one is); a
     *  finishing one is the root only when it is the last. */
    private void taskRoot() {
        for (int i = 0; i < stack.size(); i++) {
            shadowOf(stack.get(i).controller.get()).setIsTaskRoot(i == 0);
        }
    }

    private void grant(Activity activity, ShadowActivity.PermissionsRequest request) {
        Application app = RuntimeEnvironment.getApplication();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            asked.add(permission);
            if (denied.contains(permission)) {
                results[i] = PackageManager.PERMISSION_DENIED;
            } else {
                shadowOf(app).grantPermissions(permission);
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The resumed activity's window roots, bottom first: its own, then dialogs and popups. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            return roots;
        }
        roots.add(top.getWindow().getDecorView());
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(Phone.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        for (View view : new ArrayList<>(views)) {
            if (view != roots.get(0) && view.getVisibility() == View.VISIBLE && activityOf(view.getContext()) == top) {
                roots.add(view);
            }
        }
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** A shown view in the top window, by id name or by its text. */
    private View find(String target) {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            throw new IllegalStateException("the app has exited");
        }
        View view = find(roots.get(roots.size() - 1), target);
        if (view == null) {
            throw new IllegalArgumentException("not on screen: " + target);
        }
        return view;
    }

    private View find(View view, String target) {
        if (view.getVisibility() != View.VISIBLE || offPage(view)) {
            return null;
        }
        if (target.equals(idName(view)) || view instanceof TextView && target.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A page of a ViewPager other than its current one (laid out beside it; by position, as its scroll is only run by drawing). */
    private static boolean offPage(View view) {
        if (!(view.getParent() instanceof android.support.v4.view.ViewPager)) {
            return false;
        }
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view.getParent();
        return view.getLeft() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
    }

    private static View editIn(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View edit = child instanceof EditText ? child : editIn(child);
            if (edit != null) {
                return edit;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The texts of the toasts shown since the last call. */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : shown.subList(Math.min(toastsSeen, shown.size()), shown.size())) {
            texts.add(String.valueOf((Object) ReflectionHelpers.getField(Shadow.extract(toast), "text")));
        }
        toastsSeen = shown.size();
        return texts;
    }

    /** The screen: the resumed activity, then one line per shown view with an id or a text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (String note : notes) {
            out.append(note).append('\n');
        }
        notes.clear();
        List<View> roots = roots();
        out.append(roots.isEmpty() ? "(no activity: the app has exited)\n" : "== " + top().getClass().getName() + "\n");
        for (View root : roots) {
            if (root != roots.get(0)) {
                out.append(root.getClass().getSimpleName().contains("Decor") && !root.getClass().getSimpleName().contains("Popup") ? "-- dialog\n" : "-- popup\n");
            }
            print(root, out, "  ");
        }
        for (String toast : toasts()) {
            out.append("toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private static void print(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE || offPage(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ').trim() : "";
        boolean list = view instanceof RecyclerView || view instanceof AdapterView;
        boolean widget = !view.getClass().getName().startsWith("android.");
        if (!text.isEmpty() || id != null && (!(view instanceof ViewGroup) || view.isClickable() || list || widget)) {
            out.append(indent).append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (!text.isEmpty()) {
                out.append(" \"").append(text).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                out.append(" hint=\"").append(((EditText) view).getHint()).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " checked" : " unchecked");
            }
            if (list) {
                out.append(" rows=").append(view instanceof RecyclerView ? ((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount() : ((AdapterView<?>) view).getCount());
            }
            if (!view.isEnabled()) {
                out.append(" disabled");
            }
            out.append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), out, indent);
        }
    }
}
