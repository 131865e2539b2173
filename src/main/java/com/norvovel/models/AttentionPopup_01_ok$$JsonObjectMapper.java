/*
 * Converts one attention popup between JSON and AttentionPopup_01_ok. _parse reads an object key
 * by key and stores four int fields and six strings. It parses the nested options object with the
 * AttentionPopup_02_ok mapper, and non-object input gives null. _serialize writes the ints every
 * time, and it writes the strings and options only when they are non-null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes AttentionPopup_01_ok, as LoganSquare's processor would generate it.
 */
public final class AttentionPopup_01_ok$$JsonObjectMapper extends JsonMapper<AttentionPopup_01_ok> {
  @Override
  public AttentionPopup_01_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static AttentionPopup_01_ok _parse(JsonParser jsonParser) throws IOException {
    AttentionPopup_01_ok instance = new AttentionPopup_01_ok();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(AttentionPopup_01_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsInt converts the value to an int and falls back to 0 when it cannot, and an
      // absent key leaves the field at its default of 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("priority".equals(fieldName)) {
      instance.priority = jsonParser.getValueAsInt();
    } else if ("image_url".equals(fieldName)) {
      instance.image_url = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.link_url = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsInt();
    } else if ("button_name".equals(fieldName)) {
      instance.button_name = jsonParser.getValueAsString(null);
    } else if ("ng_button_name".equals(fieldName)) {
      instance.ng_button_name = jsonParser.getValueAsString(null);
    } else if ("start_at".equals(fieldName)) {
      // start_at and end_at are kept as raw text, and nothing here reads them as dates.
      instance.start_at = jsonParser.getValueAsString(null);
    } else if ("end_at".equals(fieldName)) {
      instance.end_at = jsonParser.getValueAsString(null);
    } else if ("options".equals(fieldName)) {
      // The nested mapper consumes the whole options object and ends on its closing brace, so
      // skipChildren in _parse then has nothing to skip; a non-object value gives null.
      instance.options = AttentionPopup_02_ok$$JsonObjectMapper._parse(jsonParser);
    }
  }

  @Override
  public void serialize(AttentionPopup_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(AttentionPopup_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Ints are written even when they are 0, so a popup parsed without width writes "width": 0
    // back out.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("priority", object.priority);
    if (object.image_url != null) {
      jsonGenerator.writeStringField("image_url", object.image_url);
    }
    if (object.link_url != null) {
      jsonGenerator.writeStringField("link_url", object.link_url);
    }
    jsonGenerator.writeNumberField("width", object.width);
    jsonGenerator.writeNumberField("height", object.height);
    if (object.button_name != null) {
      jsonGenerator.writeStringField("button_name", object.button_name);
    }
    if (object.ng_button_name != null) {
      jsonGenerator.writeStringField("ng_button_name", object.ng_button_name);
    }
    if (object.start_at != null) {
      jsonGenerator.writeStringField("start_at", object.start_at);
    }
    if (object.end_at != null) {
      jsonGenerator.writeStringField("end_at", object.end_at);
    }
    if (object.options != null) {
      jsonGenerator.writeFieldName("options");
      // The true argument makes the nested mapper write its own braces, since only the field name
      // was written here.
      AttentionPopup_02_ok$$JsonObjectMapper._serialize(object.options, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
