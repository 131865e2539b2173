// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data binding
// compiler generates: merges the app module's mapper (and, through it, its dependencies').
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.dorritor.ja.catalogue.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // Without the app module's mapper no layout has a binding.
        }
    }
}
