/*
 * Base for views that turn raw HealthEntity rows into parsed entries through a parser the subclass
 * supplies; parse stores that parser's result in entities, which stays null until then.
 */
package com.jalberio.wear.phone.data.vo;

import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;

import java.util.List;

public abstract class BaseParseVo extends BaseVo {

    protected String tag = getClass().getSimpleName();
    protected List entities = null;

    /**
     * getParser runs while this class's fields are being set, before any subclass field
     * initializer or constructor body, so its result must not depend on subclass state.
     */
    protected IParserModify parser = getParser();

    protected abstract IParserModify getParser();

    public List getEntities() {
        return entities;
    }

    protected BaseParseVo() {
        super();
    }

    @Override
    protected void parse(List<HealthEntity> data) {
        if (parser != null) {
            entities = parser.parse(data);
        }
    }
}
