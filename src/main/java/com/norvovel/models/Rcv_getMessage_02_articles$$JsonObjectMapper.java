/*
 * Maps one message between JSON and Rcv_getMessage_02_articles, where all nine fields are strings:
 * id, subject, image_url, link_url, release and four notice fields. _parse checks for an object
 * and sends each key to parseField; _serialize writes the set fields in declaration order. Unlike
 * the feed item, no field here is numeric, so every absent or null value stays null and is left
 * out again on writing.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rcv_getMessage_02_articles, as LoganSquare's processor would generate it.
 */
public final class Rcv_getMessage_02_articles$$JsonObjectMapper extends JsonMapper<Rcv_getMessage_02_articles> {
  @Override
  public Rcv_getMessage_02_articles parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rcv_getMessage_02_articles _parse(JsonParser jsonParser) throws IOException {
    Rcv_getMessage_02_articles instance = new Rcv_getMessage_02_articles();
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

  /**
   * Each key is compared in turn against the literal names, and the first match wins; an unknown
   * key falls through all branches and is skipped afterwards.
   */
  public static void parseField(Rcv_getMessage_02_articles instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A numeric id such as 5 is stored as "5"; a JSON null or an object gives null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("subject".equals(fieldName)) {
      instance.subject = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.image_url = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.link_url = jsonParser.getValueAsString(null);
    } else if ("release".equals(fieldName)) {
      instance.release = jsonParser.getValueAsString(null);
    } else if ("notice_text".equals(fieldName)) {
      // The notice fields are taken as plain text, so a colour sent as a number, e.g. 255, is kept
      // as "255".
      instance.notice_text = jsonParser.getValueAsString(null);
    } else if ("notice_bg_color".equals(fieldName)) {
      instance.notice_bg_color = jsonParser.getValueAsString(null);
    } else if ("notice_fr_color".equals(fieldName)) {
      instance.notice_fr_color = jsonParser.getValueAsString(null);
    } else if ("notice_char_color".equals(fieldName)) {
      instance.notice_char_color = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Rcv_getMessage_02_articles object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  /**
   * Only non-null fields are written, so a message with just id set becomes {"id":"..."} inside
   * the braces.
   */
  public static void _serialize(Rcv_getMessage_02_articles object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.subject != null) {
      jsonGenerator.writeStringField("subject", object.subject);
    }
    if (object.image_url != null) {
      jsonGenerator.writeStringField("image_url", object.image_url);
    }
    if (object.link_url != null) {
      jsonGenerator.writeStringField("link_url", object.link_url);
    }
    if (object.release != null) {
      jsonGenerator.writeStringField("release", object.release);
    }
    // The notice text and its three colours are written separately, so any of them can appear
    // without the others.
    if (object.notice_text != null) {
      jsonGenerator.writeStringField("notice_text", object.notice_text);
    }
    if (object.notice_bg_color != null) {
      jsonGenerator.writeStringField("notice_bg_color", object.notice_bg_color);
    }
    if (object.notice_fr_color != null) {
      jsonGenerator.writeStringField("notice_fr_color", object.notice_fr_color);
    }
    if (object.notice_char_color != null) {
      jsonGenerator.writeStringField("notice_char_color", object.notice_char_color);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
