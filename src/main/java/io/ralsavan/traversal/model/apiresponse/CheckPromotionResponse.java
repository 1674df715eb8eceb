/*
 * Carries the result of a promotion check as a type string and an integer value that Gson parses.
 * Unlike the checkout responses beside it, this class is not Parcelable.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckPromotionResponse
  extends BaseResponseModel<CheckPromotionResponse>
{
  @Expose
  private String type;
  @Expose
  private Integer value;
  
  public CheckPromotionResponse()
  {
    // Mask 3 sets both bits, so value and type both start null. This gives Gson a no-argument
    // constructor.
    this(null, null, 3, null);
  }
  
  /**
   * The parameter order is value first, then type, which is the reverse of the field declarations.
   */
  public CheckPromotionResponse(Integer value, String type)
  {
    super(null, null, null, 7, null);
    this.value = value;
    this.type = type;
  }
  
  // Each set bit of the mask replaces the matching argument with its default (null).
  public CheckPromotionResponse(Integer value, String type, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? null : value, (mask & 2) != 0 ? null : type);
  }
  
  public final String getType()
  {
    return type;
  }
  
  public final Integer getValue()
  {
    return value;
  }
  
  public final void setType(String type)
  {
    this.type = type;
  }
  
  public final void setValue(Integer value)
  {
    this.value = value;
  }
}
