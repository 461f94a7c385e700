/*
 * Converts a Table to and from a JSON object that holds a row count, a column count and
 * cells_styled, an array of styled-text cells. Each cell is parsed and written through the cached
 * StyledTextData mapper, so every cell carries its own plaintext and spans. The cell count is
 * taken as given, separately from rows and columns.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import java.io.IOException;
import unnamed.ResultCode;
import com.fasterxml.jackson.core.JsonToken;

public final class Table$$JsonObjectMapper extends JsonMapper<Table> {
    private static final JsonMapper<StyledTextData> COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(StyledTextData.class);

    /**
     * Returns null when the value is not an object; missing int keys leave rows and columns at 0.
     */
    @Override
    public Table parse(JsonParser parser) {
        Table table = new Table();
        if (((JsonParserImpl) parser).currentToken == null) {
            parser.nextToken();
        }
        if (((JsonParserImpl) parser).currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(table, fieldName, parser);
            parser.skipChildren();
        }
        return table;
    }

    @Override
    public void parseField(Table table, String fieldName, JsonParser parser) {
        ArrayList items;
        if ("cells_styled".equals(fieldName)) {
            // A value that is not an array sets cellsStyled to null. Each element that is not an
            // object becomes a null cell, so later cells keep their positions in the list.
            if (((JsonParserImpl) parser).currentToken == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER.parse(parser));
                }
                items = list;
            } else {
                items = null;
            }
            table.cellsStyled = items;
        } else if ("columns".equals(fieldName)) {
            // Stored as a plain int, so there is no separate null state.
            table.columns = parser.getValueAsInt();
        } else if ("rows".equals(fieldName)) {
            table.rows = parser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Table table, JsonWriter generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (table.cellsStyled != null) {
            ArrayList cellsStyled = table.cellsStyled;
            // writes the field name, opens the array and returns the element count
            int size = ResultCode.startArrayField(generator, "cells_styled", cellsStyled);
            for (int i = 0; i < size; i++) {
                StyledTextData styledTextData = (StyledTextData) cellsStyled.get(i);
                // Null cells are skipped on write, which moves every following cell one place
                // earlier in the output array.
                if (styledTextData != null) {
                    COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER.serialize(styledTextData, generator, true);
                }
            }
            generator.writeEndArray();
        }
        // rows and columns are always written, 0 included.
        generator.writeIntField(table.columns, "columns");
        generator.writeIntField(table.rows, "rows");
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
