package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, which the data-binding compiler generates: it adds the app's
 * own mapper (and, through it, the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.ralsavan.traversal.DataBinderMapperImpl());
    }
}
