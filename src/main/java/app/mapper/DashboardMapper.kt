/*
 * Builds the domain dashboard by handing the DTO's news to NewsMapper and its headings to
 * HeadingMapper; it holds no state of its own.
 */
package app.mapper

import app.dto.Dashboard2

class DashboardMapper constructor(
    private val newsMapper: NewsMapper,
    private val headingMapper: HeadingMapper
) {

    fun toDashboard(dashboardDTO: Dashboard2) : app.catalog.Dashboard {
        return app.catalog.Dashboard(
            news = newsMapper.toDomainListFromDto(dashboardDTO.news),
            headings = headingMapper.toHeadings(dashboardDTO.headings)
        )
    }

}
