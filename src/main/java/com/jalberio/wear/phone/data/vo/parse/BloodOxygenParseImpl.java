/*
 * Decodes blood oxygen entities into timestamped integer samples, one per data byte. The outer
 * parse decodes only version 0 entities and joins their results in list order. The version 0
 * decoder needs more than 15 bytes. A leading 0x04 selects a dated header layout, and any other
 * first byte treats the whole array as half-hourly readings.
 */
package com.jalberio.wear.phone.data.vo.parse;

import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.ui.health.util.CHexConver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BloodOxygenParseImpl implements IParserModify<ParseEntity>
{

  public BloodOxygenParseImpl() {
  }

  private static class ParserV0 implements IParser<ParseEntity>
  {

    @Override
    public List<ParseEntity> parse(HealthEntity healthEntity) {
      List<ParseEntity> ret = new ArrayList<>();
      byte[] v0Data = healthEntity.getData();
      if (v0Data == null) {
        return ret;
      }
      Calendar calendar = Calendar.getInstance();

      if (v0Data.length > 15) {
        // Header layout: bytes 1-2 hold the year and byte 3 the month (1-based, hence month - 1).
        // Byte 4 is the day, byte 8 the interval in minutes, bytes 9 and 10 the hour and minute,
        // and bytes 11-12 the sample count. Samples start at byte 13, and bytes 5-7 are not read.
        if (v0Data[0] == (byte) 0x04) {
          int year = CHexConver.bytesToInt(v0Data[1], v0Data[2]);
          int month = v0Data[3] & 0xFF;
          int day = v0Data[4] & 0xFF;
          int space = v0Data[8] & 0xFF;
          space *= 60 * 1000;
          int hour = v0Data[9] & 0xFF;
          int minute = v0Data[10] & 0xFF;
          int dataLen = CHexConver.bytesToInt(v0Data[11], v0Data[12]);

          // Samples are read only when the count fits in the array; otherwise the result is empty.
          // Example: a space byte of 10 gives 600000 ms between samples.
          if (hour <= 24 && minute <= 60 && dataLen >= 0 && 13 + dataLen <= v0Data.length) {
            calendar.set(year, month - 1, day, hour, minute);
            byte[] data = new byte[dataLen];
            System.arraycopy(v0Data, 13, data, 0, dataLen);
            long time = calendar.getTimeInMillis();
            for (byte aData : data) {
              int step = aData & 0xFF;
              step = Math.max(step, 0);
              ret.add(new ParseEntity(time, step));
              time += space;
            }
          }
        } else {
          // Fallback layout: every byte, byte 0 included, is a reading. Readings are 30 minutes
          // apart, starting at local midnight of the current day.
          calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
          long time = calendar.getTimeInMillis();
          for (int i = 0; i < v0Data.length; i++) {
            int rote = v0Data[i] & 0xFF;
            rote = Math.max(rote, 0);
            ret.add(new ParseEntity(time, rote));
            time += 1800000;
          }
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
          parser = new BloodOxygenParseImpl.ParserV0();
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
