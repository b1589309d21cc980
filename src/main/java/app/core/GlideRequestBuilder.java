package app.core;

/**
 * Each override only narrows the return type, so chained calls stay GlideRequestBuilder rather
 * than RequestBuilder. Every cast throws ClassCastException if the superclass returns an object of
 * another runtime class.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {
  /**
   * All four arguments are forwarded unchanged. GlideRequestManager.as passes its own glide,
   * itself and its context.
   */
  public GlideRequestBuilder(
       @androidx.annotation.NonNull com.bumptech.glide.Glide glide,
       @androidx.annotation.NonNull com.bumptech.glide.RequestManager requestManager,
       @androidx.annotation.NonNull java.lang.Class<TranscodeType> transcodeClass,
       @androidx.annotation.NonNull android.content.Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> p0(
       @androidx.annotation.Nullable l0.c_2<TranscodeType> requestListener) {
    // The listener may be null, as annotated, and is passed on as is.
    return (GlideRequestBuilder<TranscodeType>) super.p0(requestListener);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> a(
       @androidx.annotation.NonNull l0.a_2<?> p0) {
    return (GlideRequestBuilder<TranscodeType>) super.a(p0);
  }

  @androidx.annotation.CheckResult
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // The cast holds only if the superclass copy keeps this runtime class.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> e(
       @androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> f(
       @androidx.annotation.NonNull v.j_2 diskCacheStrategy) {
    return (GlideRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> i(
       @androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.i(strategy);
  }

  /**
   * The Uri, Integer, String and byte[] overloads differ only by type, so a bare null argument is
   * ambiguous and needs a cast.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.Nullable android.net.Uri uri) {
    return (GlideRequestBuilder<TranscodeType>) super.load(uri);
  }

  /**
   * The Integer is nullable and is annotated for both drawable and raw resource ids.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.DrawableRes @androidx.annotation.Nullable @androidx.annotation.RawRes Integer resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  /**
   * Accepts any Object, including null as annotated.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> E0(
       @androidx.annotation.Nullable java.lang.Object id) {
    return (GlideRequestBuilder<TranscodeType>) super.E0(id);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.Nullable java.lang.String url) {
    return (GlideRequestBuilder<TranscodeType>) super.load(url);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.Nullable byte[] model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> S() {
    return (GlideRequestBuilder<TranscodeType>) super.S();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> T() {
    return (GlideRequestBuilder<TranscodeType>) super.T();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> U() {
    return (GlideRequestBuilder<TranscodeType>) super.U();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> V() {
    return (GlideRequestBuilder<TranscodeType>) super.V();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> Y(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>) super.Y(width, height);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> Z(
       @androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.Z(resourceId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> a0(
       @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.a0(drawable);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> b0(
       @androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.b0(priority);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public <Y> GlideRequestBuilder<TranscodeType> g0(
       @androidx.annotation.NonNull t.c_2<Y> option,
       @androidx.annotation.NonNull Y value) {
    return (GlideRequestBuilder<TranscodeType>) super.g0(option, value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> h0(
       @androidx.annotation.NonNull t.b_2 options) {
    return (GlideRequestBuilder<TranscodeType>) super.h0(options);
  }

  /**
   * The 0.0 to 1.0 range is only an annotation. Nothing here rejects values outside it.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> i0(
       @androidx.annotation.FloatRange(
      from = 0.0,
      to = 1.0
  ) float sizeMultiplier) {
    return (GlideRequestBuilder<TranscodeType>) super.i0(sizeMultiplier);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> j0(boolean value) {
    return (GlideRequestBuilder<TranscodeType>) super.j0(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> m0(
       @androidx.annotation.NonNull t.g_2<android.graphics.Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.m0(transformation);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> o0(boolean memoryCache) {
    return (GlideRequestBuilder<TranscodeType>) super.o0(memoryCache);
  }
}
