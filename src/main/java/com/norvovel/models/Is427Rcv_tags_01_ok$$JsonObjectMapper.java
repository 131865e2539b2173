package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes Is427Rcv_tags_01_ok, whose only field "tags" is a JSON array of tag objects.
 * parse and serialize pass to static _parse and _serialize. For "tags", parseField reads each
 * array element with the Is427Rcv_tags_02_ok mapper into a list, then turns the list into an
 * array. _serialize writes the array back, giving each non-null element to the same element
 * mapper.
 */
public final class Is427Rcv_tags_01_ok$$JsonObjectMapper extends JsonMapper<Is427Rcv_tags_01_ok> {
  @Override
  public Is427Rcv_tags_01_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Is427Rcv_tags_01_ok _parse(JsonParser jsonParser) throws IOException {
    Is427Rcv_tags_01_ok instance = new Is427Rcv_tags_01_ok();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Each element mapper stops on the closing brace of its element, and the array loop stops on
      // the closing bracket, so this skips only the bodies of unknown fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Is427Rcv_tags_01_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tags".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets tags to null rather than to an
      // empty array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // If an earlier "tags" key already set the array, its length sizes the new list. The new
        // list still replaces the old array rather than adding to it.
        ArrayList<Is427Rcv_tags_02_ok> tagList = ((instance.tags) == null) ? new ArrayList<Is427Rcv_tags_02_ok>() : new ArrayList<Is427Rcv_tags_02_ok>(instance.tags.length);
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Is427Rcv_tags_02_ok tag;
          // An element that is not an object gives null, and that null is kept. For example
          // [{"id":"1"},null] becomes an array of length 2 whose second entry is null.
          tag = Is427Rcv_tags_02_ok$$JsonObjectMapper._parse(jsonParser);
          tagList.add(tag);
        }
        // An empty JSON array gives an empty array, not null.
        instance.tags = tagList.toArray(new Is427Rcv_tags_02_ok[tagList.size()]);
      } else {
        instance.tags = null;
      }
    }
  }

  @Override
  public void serialize(Is427Rcv_tags_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Is427Rcv_tags_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    Is427Rcv_tags_02_ok[] tags = object.tags;
    // A null array leaves out "tags" entirely, while an empty one writes [].
    if (tags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (Is427Rcv_tags_02_ok _item : tags) {
        // Null entries are dropped on output, so the two-entry example above is written back with
        // one element.
        if(_item != null) {
          Is427Rcv_tags_02_ok$$JsonObjectMapper._serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
