/*
 * Reads and writes Is427Rcv_02_articles as a flat JSON object of five text fields and two integer
 * image sizes. parse and serialize pass to static _parse and _serialize, which are shared with
 * mappers of enclosing types. _parse steps through the field names and gives each value token to
 * parseField, which matches the name and converts the value; unmatched names are ignored. On
 * output, strings are written only when non-null, while both integers are always written.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Is427Rcv_02_articles$$JsonObjectMapper extends JsonMapper<Is427Rcv_02_articles> {
  @Override
  public Is427Rcv_02_articles parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Is427Rcv_02_articles _parse(JsonParser jsonParser) throws IOException {
    Is427Rcv_02_articles instance = new Is427Rcv_02_articles();
    // Advances only when no token has been read yet, so the method works both on a new parser and
    // on one positioned by a caller.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, not an empty article.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an unknown nested object or array; scalar values are unaffected.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Is427Rcv_02_articles instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The null argument is the default: a JSON null, object or array gives null. Scalars become
      // text, so a number 42 becomes "42".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("image_height".equals(fieldName)) {
      // Jackson's conversion gives 0 for null or unconvertible values, and parses numeric strings,
      // so "120" gives 120.
      instance.image_height = jsonParser.getValueAsInt();
    } else if ("image_url".equals(fieldName)) {
      instance.image_url = jsonParser.getValueAsString(null);
    } else if ("image_width".equals(fieldName)) {
      instance.image_width = jsonParser.getValueAsInt();
    } else if ("link_url".equals(fieldName)) {
      instance.link_url = jsonParser.getValueAsString(null);
    } else if ("release".equals(fieldName)) {
      instance.release = jsonParser.getValueAsString(null);
    } else if ("subject".equals(fieldName)) {
      instance.subject = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Is427Rcv_02_articles object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Is427Rcv_02_articles object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    // An int cannot be null, so this is always written: a missing "image_height" is read as 0 and
    // then written back as 0.
    jsonGenerator.writeNumberField("image_height", object.image_height);

    if (object.image_url != null) {
      jsonGenerator.writeStringField("image_url", object.image_url);
    }

    jsonGenerator.writeNumberField("image_width", object.image_width);

    if (object.link_url != null) {
      jsonGenerator.writeStringField("link_url", object.link_url);
    }

    if (object.release != null) {
      jsonGenerator.writeStringField("release", object.release);
    }

    if (object.subject != null) {
      jsonGenerator.writeStringField("subject", object.subject);
    }

    // The object is closed only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
