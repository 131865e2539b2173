package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every binding of the catalogue and uqpay mappers is in the build and is built from the layout the mapper
 * gives it, as the mapper would (single root, or the roots of a merge layout): each view it maps is
 * there with the class it casts to. The mappers' sources are the tables read here. Bindings of layouts
 * with includes are left to the mapper, which builds their includes.
 */
@RunWith(RobolectricTestRunner.class)
public class MappedLayoutsBindTest {

    @Test
    public void eachMappedBindingIsBuiltFromItsLayout() throws Exception {
        check("src/main/java/com/dorritor/ja/catalogue/DataBinderMapperImpl.java", "app.binding.");
        check("src/main/java/com/quamenix/uqpay/DataBinderMapperImpl.java", "app.payment.databinding.");
    }

    private void check(String mapperSource, String bindingPackage) throws Exception {
        String mapper = new String(Files.readAllBytes(Paths.get(mapperSource)), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"layout/([a-z_0-9]+)_0\"\\.equals\\(tag\\)\\) \\{\\s*return new ([A-Za-z0-9]+)\\((view|component), ")
                .matcher(mapper);
        Map<String, String> imported = new HashMap<>();
        Matcher imports = Pattern.compile("^import ([a-z0-9_.]+\\.([A-Za-z0-9_]+));", Pattern.MULTILINE).matcher(mapper);
        while (imports.find()) {
            imported.put(imports.group(2), imports.group(1));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> failures = new ArrayList<>();
        int built = 0;
        while (m.find()) {
            Class<?> type;
            try {
                type = Class.forName(imported.getOrDefault(m.group(2), bindingPackage + m.group(2)));
            } catch (ClassNotFoundException missing) {
                failures.add(m.group(1) + " -> " + m.group(2) + ": not in the build");
                continue;
            }
            if (hasIncludes(type)) {
                continue;
            }
            int layout = activity.getResources().getIdentifier(m.group(1), "layout", activity.getPackageName());
            FrameLayout parent = new FrameLayout(activity);
            activity.setContentView(parent);
            LayoutInflater.from(activity).inflate(layout, parent, true);
            try {
                ViewDataBinding binding;
                if (parent.getChildCount() == 1) {
                    Constructor<?> c = type.getConstructor(View.class, DataBindingComponent.class);
                    binding = (ViewDataBinding) c.newInstance(parent.getChildAt(0), null);
                    assertSame(parent.getChildAt(0), binding.getRoot());
                } else {
                    View[] roots = new View[parent.getChildCount()];
                    for (int i = 0; i < roots.length; i++) {
                        roots[i] = parent.getChildAt(i);
                    }
                    Constructor<?> c = type.getConstructor(DataBindingComponent.class, View[].class);
                    binding = (ViewDataBinding) c.newInstance(null, roots);
                }
                built++;
            } catch (Throwable t) {
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failures.add(m.group(1) + " -> " + m.group(2) + ": " + cause);
            }
        }
        System.out.println(mapperSource + ": bindings built from their layouts: " + built);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static boolean hasIncludes(Class<?> type) throws IllegalAccessException {
        for (java.lang.reflect.Field field : type.getDeclaredFields()) {
            if (field.getType() == ViewDataBinding.IncludedLayouts.class
                    && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                if (field.get(null) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
