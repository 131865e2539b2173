/*
 * Converts between JSON and the rank object under the member's "rank" key: a text rank, four long
 * amounts and a float progress rate. Reading ignores unknown keys; writing omits a null rank but
 * always writes the five numbers, so a parsed {} writes back as five zeros.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rly1004Rcv_rank_02_ok, as LoganSquare's processor would generate it.
 */
public final class Rly1004Rcv_rank_02_ok$$JsonObjectMapper extends JsonMapper<Rly1004Rcv_rank_02_ok> {
  @Override
  public Rly1004Rcv_rank_02_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rly1004Rcv_rank_02_ok _parse(JsonParser jsonParser) throws IOException {
    Rly1004Rcv_rank_02_ok instance = new Rly1004Rcv_rank_02_ok();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null or non-object "rank" yields null, not an instance of zeros.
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

  public static void parseField(Rly1004Rcv_rank_02_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsString(null);
    } else if ("quota".equals(fieldName)) {
      // getValueAsLong parses numeric text and truncates a fraction, so 12.9 becomes 12; JSON null
      // gives 0.
      instance.quota = jsonParser.getValueAsLong();
    } else if ("amount_to_next".equals(fieldName)) {
      instance.amount_to_next = jsonParser.getValueAsLong();
    } else if ("amount_to_after_the_next".equals(fieldName)) {
      instance.amount_to_after_the_next = jsonParser.getValueAsLong();
    } else if ("expiring_amount".equals(fieldName)) {
      instance.expiring_amount = jsonParser.getValueAsLong();
    } else if ("progress_rate".equals(fieldName)) {
      // The double is narrowed to float, so a rate like 0.1 is stored as the nearest float and is
      // later written back from that float.
      instance.progress_rate = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(Rly1004Rcv_rank_02_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rly1004Rcv_rank_02_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.rank != null) {
      jsonGenerator.writeStringField("rank", object.rank);
    }
    // These numbers are written even when never received, so each absent amount goes out as 0.
    jsonGenerator.writeNumberField("quota", object.quota);
    jsonGenerator.writeNumberField("amount_to_next", object.amount_to_next);
    jsonGenerator.writeNumberField("amount_to_after_the_next", object.amount_to_after_the_next);
    jsonGenerator.writeNumberField("expiring_amount", object.expiring_amount);
    // The float overload is used, so the value leaves at float precision.
    jsonGenerator.writeNumberField("progress_rate", object.progress_rate);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
