/*
 * Converts between an Is448Send and a JSON object with one field, article_id, which is read as
 * text and written only when set. _parse steps through the object's fields and lets parseField
 * pick out article_id.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Is448Send, as LoganSquare's processor would generate it.
 */
public final class Is448Send$$JsonObjectMapper extends JsonMapper<Is448Send> {
  @Override
  public Is448Send parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Is448Send _parse(JsonParser jsonParser) throws IOException {
    Is448Send instance = new Is448Send();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any other field's object or array value so that the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Is448Send instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("article_id".equals(fieldName)) {
      // A numeric id such as 42 is read as the text "42"; a JSON null, object or array leaves
      // article_id null.
      instance.article_id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Is448Send object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Is448Send object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With article_id null and writeStartAndEnd true, the output is the empty object {}.
    if (object.article_id != null) {
      jsonGenerator.writeStringField("article_id", object.article_id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
