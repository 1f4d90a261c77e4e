/*
 * Carries an optional error description, returns it through getErrorDescription, and writes it as
 * a params object with JsonWriter.
 */
package app.ads.core;

import android.util.JsonWriter;

import java.io.IOException;

import contract.Describable;
import target.ApplyTarget;
import util.JsonSupport;
import util.JsonWritable;

public final class AuthErrorDetails implements Describable, JsonWritable {
   public String errorDescription;
   // kind 2 renders the description in angle brackets in toString()
   public final int kind;

   /**
    * This constructor leaves errorDescription null, so writeParams emits an empty params object.
    */
   public AuthErrorDetails() {
      this.kind = 0;
   }

   public AuthErrorDetails(String errorDescription, int kind) {
      this.kind = kind;
      this.errorDescription = errorDescription;
   }

   @Override
   public final void applyTo(ApplyTarget target) {
   }

   @Override
   public final String getErrorDescription() {
      return this.errorDescription;
   }

   @Override
   public final void writeParams(JsonWriter writer) throws IOException {
      Object jsonDefaults = JsonSupport.defaultValue;
      writer.name("params").beginObject();
      String description = this.errorDescription;
      // With a null description the key is skipped, producing "params":{}. endObject still runs,
      // so the writer stays balanced.
      if(description != null) {
         writer.name("error_description").value(description);
      }

      writer.endObject();
   }

   @Override
   public final String toString() {
      String text;
      String description;
      switch(this.kind) {
      // For example, the description "expired" prints as <expired>, and a null description prints
      // as <null>.
      case 2:
         description = this.getErrorDescription();
         text = "<" + description + ">";
         break;
      default:
         text = super.toString();
      }

      return text;
   }
}
