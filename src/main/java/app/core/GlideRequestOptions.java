/*
 * Subclass of Glide's RequestOptions whose fluent setters return GlideRequestOptions, so option
 * chains keep this type. Each override casts the superclass result. That result is this object or,
 * when auto-clone is enabled, a clone with the same runtime type. GlideRequestManager converts
 * other options into this class by calling apply() on a fresh instance.
 */
package app.core;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions downsample(     @androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    // Chooses how decoded images are scaled down toward the target size before any transformation
    // runs.
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions dontAnimate() {
    // Turns off the transition animation when the loaded resource is shown.
    return (GlideRequestOptions) super.dontAnimate();
  }

  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions override(     int width,      int height) {
    // Both values are in pixels and are always set together; override(64, 64) requests a 64 by 64
    // result.
    return (GlideRequestOptions) super.override(width, height);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions placeholder(     @androidx.annotation.DrawableRes int resourceId) {
    // Takes a resource id; the Drawable overload below takes a drawable that already exists.
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions placeholder(     @androidx.annotation.Nullable android.graphics.drawable.Drawable placeholder) {
    return (GlideRequestOptions) super.placeholder(placeholder);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions priority(     @androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public <Y> GlideRequestOptions set(
       @androidx.annotation.NonNull com.bumptech.glide.load.Option<Y> option,
       @androidx.annotation.NonNull Y value) {
    // Y ties the stored value's type to the option's declared type.
    return (GlideRequestOptions) super.set(option, value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions signature(     @androidx.annotation.NonNull com.bumptech.glide.load.Key options) {
    // Changing the key changes the cache key, so older cached results for the same model are not
    // reused.
    return (GlideRequestOptions) super.signature(options);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions sizeMultiplier(     @androidx.annotation.FloatRange(
      from = 0.0,
      to = 1.0
  ) float sizeMultiplier) {
    // The annotation limits the factor to 0.0 to 1.0; 0.25 on an 800 by 600 target requests 200 by
    // 150.
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions onlyRetrieveFromCache(     boolean flag) {
    // With true, a cache miss makes the request fail instead of loading from the source.
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions transform(     @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions skipMemoryCache(     boolean skipMemoryCache) {
    return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * GlideRequestManager.setRequestOptions calls this on a new instance to turn other options into this type.
   */
  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions apply(
       @androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
    // Copies each option set on o onto this instance, and o's value wins where both have one. On a
    // fresh instance the result therefore carries exactly o's settings.
    return (GlideRequestOptions) super.apply(o);
  }

  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions lock() {
    // After locking, further changes throw IllegalStateException unless auto-clone is enabled.
    return (GlideRequestOptions) super.lock();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions centerCrop() {
    // Unlike optionalCenterCrop, this crop is required, so requests for resource types with no
    // matching transformation fail.
    return (GlideRequestOptions) super.centerCrop();
  }

  @androidx.annotation.CheckResult
  @java.lang.Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions decode(     @androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestOptions diskCacheStrategy(
       @androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    // Chooses what goes into the disk cache, the source data or the transformed resource; NONE
    // stores neither.
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }
}
