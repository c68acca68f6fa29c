/*
 * Decodes a list of health entities into one combined sample list.
 */
package com.jalberio.wear.phone.data.vo.parse;

import com.jalberio.wear.phone.data.entity.HealthEntity;

import java.util.List;

public interface IParserModify<T>
{
  List<T> parse(List<HealthEntity> healthEntityList);
}
