/*
 * Holds one language's configuration: a Currency, a language code, and a list of
 * CodeAndNameResponse error entries. The JSON keys match the field names. The masked constructor
 * nulls each argument whose bit is set: 1 for currency, 2 for languageCode and 4 for errorList.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.Currency;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LanguageConfigResponse {
   @Expose
   private Currency currency;
   @Expose
   private String languageCode;
   @Expose
   private List<? extends CodeAndNameResponse> errorList;

   public final Currency getCurrency() {
      return this.currency;
   }

   public final void setCurrency(Currency currency) {
      this.currency = currency;
   }

   public final String getLanguageCode() {
      return this.languageCode;
   }

   public final void setLanguageCode(String languageCode) {
      this.languageCode = languageCode;
   }

   public final List<CodeAndNameResponse> getErrorList() {
      // The wildcard list is cast to the exact element type; the cast is unchecked and copies
      // nothing.
      return (List<CodeAndNameResponse>) this.errorList;
   }

   public final void setErrorList(List<? extends CodeAndNameResponse> errorList) {
      this.errorList = errorList;
   }

   public LanguageConfigResponse(Currency currency, String languageCode, List<? extends CodeAndNameResponse> errorList) {
      this.currency = currency;
      this.languageCode = languageCode;
      this.errorList = errorList;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public LanguageConfigResponse(Currency currency, String languageCode, List errorList, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : currency, (mask & 2) != 0 ? null : languageCode, (mask & 4) != 0 ? null : errorList);
   }

   public LanguageConfigResponse() {
      // Mask 7 sets all three bits, so every field starts null.
      this(null, null, null, 7, null);
   }
}
