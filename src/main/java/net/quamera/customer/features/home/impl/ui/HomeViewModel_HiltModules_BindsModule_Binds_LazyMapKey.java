package net.quamera.customer.features.home.impl.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Must equal HomeViewModel's fully qualified name. Renaming or moving the class means updating
  // this string.
  public static String lazyClassKeyName = "net.quamera.customer.features.home.impl.ui.HomeViewModel";

  // Keeps a typed reference to HomeViewModel so the class behind the lazy key is retained.
  static HomeViewModel keepFieldType;
}
