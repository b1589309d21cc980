package app.core;

/**
 * Each override only narrows the return type, so chained calls keep yielding GlideRequestOptions.
 * Each cast throws ClassCastException if the superclass returns an object of another class.
 */
public final class GlideRequestOptions extends l0.d {
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions i(     @androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    // The strategy is forwarded unchanged.
    return (GlideRequestOptions) super.i(strategy);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }

  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions S() {
    return (GlideRequestOptions) super.S();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions T() {
    return (GlideRequestOptions) super.T();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions U() {
    return (GlideRequestOptions) super.U();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions V() {
    return (GlideRequestOptions) super.V();
  }

  /**
   * Width and height are forwarded without any check here.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions Y(     int width,      int height) {
    return (GlideRequestOptions) super.Y(width, height);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions Z(     @androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequestOptions) super.Z(resourceId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions a0(     @androidx.annotation.Nullable android.graphics.drawable.Drawable placeholder) {
    return (GlideRequestOptions) super.a0(placeholder);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions b0(     @androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (GlideRequestOptions) super.b0(priority);
  }

  /**
   * The type parameter ties the value's type to the option's type at compile time.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public <Y> GlideRequestOptions g0(
       @androidx.annotation.NonNull t.c_2<Y> option,
       @androidx.annotation.NonNull Y value) {
    return (GlideRequestOptions) super.g0(option, value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions h0(     @androidx.annotation.NonNull t.b_2 options) {
    return (GlideRequestOptions) super.h0(options);
  }

  /**
   * The 0.0 to 1.0 range is only an annotation and is not checked in this method.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions i0(     @androidx.annotation.FloatRange(
      from = 0.0,
      to = 1.0
  ) float sizeMultiplier) {
    return (GlideRequestOptions) super.i0(sizeMultiplier);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions j0(     boolean flag) {
    return (GlideRequestOptions) super.j0(flag);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions m0(     @androidx.annotation.NonNull t.g_2<android.graphics.Bitmap> transformation) {
    return (GlideRequestOptions) super.m0(transformation);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions o0(     boolean skipMemoryCache) {
    return (GlideRequestOptions) super.o0(skipMemoryCache);
  }

  /**
   * GlideRequestManager.z calls this on a new instance to turn other options into this type.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions a(
       @androidx.annotation.NonNull l0.a_2<?> o) {
    return (GlideRequestOptions) super.a(o);
  }

  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions c() {
    return (GlideRequestOptions) super.c();
  }

  @androidx.annotation.CheckResult
  @java.lang.Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions e(     @androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    return (GlideRequestOptions) super.e(resourceClass);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions f(
       @androidx.annotation.NonNull v.j_2 strategy) {
    return (GlideRequestOptions) super.f(strategy);
  }
}
