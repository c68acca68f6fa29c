/*
 * Decodes step entities into samples that carry step, calorie and distance counts. The outer parse
 * decodes only version 0 entities and appends their samples in list order. The version 0 decoder
 * needs more than 15 bytes and a first byte of 0x09. The header gives year, month, day and
 * interval. Then each block in a chain sets its own start time, so gaps between blocks don't shift
 * later timestamps.
 */
package com.jalberio.wear.phone.data.vo.parse;

import com.api.btsdk.logger.Logger;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.ui.health.util.CHexConver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StepParserImpl implements IParserModify<ParseEntity>
{

  public StepParserImpl() {
  }

  private static class ParserV0 implements IParser<ParseEntity>
  {

    @Override
    public List<ParseEntity> parse(HealthEntity healthEntity) {
      Logger.d("ZHM", "parse: " + healthEntity.toString());
      List<ParseEntity> ret = new ArrayList<>();
      byte[] v0Data = healthEntity.getData();

      if (v0Data == null) {
        return ret;
      }
      if (v0Data.length > 15 && v0Data[0] == (byte) 0x09) {
        Logger.d("HeartRateParseImpl", "parse:1 ");

        Calendar calendar = Calendar.getInstance();
        int year = CHexConver.bytesToInt(v0Data[1], v0Data[2]);
        int month = v0Data[3] & 0xFF;
        int day = v0Data[4] & 0xFF;
        int space = v0Data[8] & 0xFF;
        space *= 60 * 1000;
        // Blocks: 4-byte header (hour, minute, 16-bit length) followed by that many data bytes
        for (int i = 11; i + 4 <= v0Data.length; ) {
          byte[] temp = new byte[4];
          System.arraycopy(v0Data, i, temp, 0, 4);

          int hour = temp[0] & 0xFF;
          int minute = temp[1] & 0xFF;
          int dataLen = CHexConver.bytesToInt(temp[2], temp[3]);
          // A block with an out-of-range time is skipped whole, moving past its header and its
          // declared data.
          if (hour > 24 || minute > 60) {
            i += 4;
            i += dataLen;
            continue;
          }
          Logger.d("zhm", "parse: dataLen: " + dataLen);
          // A block that overruns the array ends parsing; samples from earlier blocks are kept.
          if (i + 4 + dataLen > v0Data.length) {
            Logger.d("sen", CHexConver.byte2HexStr(v0Data));
            break;
          }
          calendar.set(year, month - 1, day, hour, minute);
          byte[] data = new byte[dataLen];
          System.arraycopy(v0Data, i + 4, data, 0, dataLen);
          long time = calendar.getTimeInMillis();
          // Each record is 6 bytes: step, calories, distance as 16-bit values
          for (int j = 0; j + 6 <= data.length; ) {
            int step = CHexConver.bytesToInt(data[j], data[j + 1]);
            int cal = CHexConver.bytesToInt(data[j + 2], data[j + 3]);
            int dis = CHexConver.bytesToInt(data[j + 4], data[j + 5]);
            // ParseEntityObject must be a ParseEntity subtype to go in this list. Example: a
            // 12-byte block at offset 11 yields two records, one at its start time and one at
            // start plus interval. The next block begins at offset 27.
            ret.add(new ParseEntityObject(time, step, cal, dis));
            time += space;
            j += 6;
          }
          i += 4;
          i += dataLen;
        }
      }
      return ret;
    }
  }

  @Override
  public List<ParseEntity> parse(List<HealthEntity> healthEntityList) {
    List<ParseEntity> ret = new ArrayList<>();
    IParser<ParseEntity> parser;
    for (HealthEntity he : healthEntityList) {
      switch (he.getVersion()) {
        case 0:
          parser = new StepParserImpl.ParserV0();
          break;
        default:
          continue;
      }
      List<ParseEntity> tempList = parser.parse(he);
      ret.addAll(tempList);
    }
    return ret;
  }
}
