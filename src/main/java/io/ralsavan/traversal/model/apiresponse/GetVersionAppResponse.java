/*
 * Holds the channel, name and version strings of an app release, read from the JSON keys
 * "channel", "name" and "version". It extends BaseResponseModel, calling it with three nulls and
 * mask 7. The masked constructor replaces each argument whose bit is set with null, and the
 * no-argument constructor uses mask 7, so all three fields start null.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetVersionAppResponse extends BaseResponseModel<GetVersionAppResponse> {
   @Expose
   @SerializedName("channel")
   private String channel;
   @Expose
   @SerializedName("name")
   private String name;
   @Expose
   @SerializedName("version")
   private String version;

   public final String getChannel() {
      return this.channel;
   }

   public final void setChannel(String channel) {
      this.channel = channel;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final String getVersion() {
      return this.version;
   }

   public final void setVersion(String version) {
      this.version = version;
   }

   public GetVersionAppResponse(String channel, String name, String version) {
      // Passes three nulls with mask 7, setting bits 1, 2 and 4, which are the same defaults-mask
      // form these constructors use.
      super(null, null, null, 7, null);
      this.channel = channel;
      this.name = name;
      this.version = version;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public GetVersionAppResponse(String channel, String name, String version, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : channel, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : version);
   }

   public GetVersionAppResponse() {
      this(null, null, null, 7, null);
   }
}
